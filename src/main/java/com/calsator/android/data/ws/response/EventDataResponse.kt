/*
 * Gson model that bundles arrays of opponents, stadiums, seasons, formats, categories, jerseys and
 * cup rounds, plus a string-keyed map of registration parameters. Because data classes compare
 * array properties by reference, equals and hashCode are overridden to compare those arrays by
 * content.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.Event
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.data.ws.model.Season
import com.calsator.android.data.ws.model.SportFormat
import com.calsator.android.data.ws.model.Stadium

data class EventDataResponse(
    val opponents: Array<Opponent>,
    val stadiums: Array<Stadium>,
    val seasons: Array<Season>,
    @SerializedName("sport_formats") val sportFormats: Array<SportFormat>,
    val categories: Array<Event.Category>,
    @SerializedName("meta_categories") val metaCategories: Array<MetaCategory>,
    val jerseys: Array<Event.Jersey>,
    @SerializedName("cup_rounds") val cupRounds: Array<Event.CupRound>,
    @SerializedName("current_registration_parameters") val registrationParameters: Map<String, RegistrationParameter>
) {
    /**
     * Compares each array element by element with contentEquals and compares the map with its own
     * equals, returning false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass, so null also lands here and returns false.
        if (javaClass != other?.javaClass) return false

        other as EventDataResponse

        if (!opponents.contentEquals(other.opponents)) return false
        if (!stadiums.contentEquals(other.stadiums)) return false
        if (!seasons.contentEquals(other.seasons)) return false
        if (!sportFormats.contentEquals(other.sportFormats)) return false
        if (!categories.contentEquals(other.categories)) return false
        if (!metaCategories.contentEquals(other.metaCategories)) return false
        if (!jerseys.contentEquals(other.jerseys)) return false
        if (!cupRounds.contentEquals(other.cupRounds)) return false
        if (registrationParameters != other.registrationParameters) return false

        return true
    }

    /**
     * Combines each field's content hash with the multiply-by-31 pattern, in the same field order
     * as equals, so content-equal instances hash alike; Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = opponents.contentHashCode()
        result = 31 * result + stadiums.contentHashCode()
        result = 31 * result + seasons.contentHashCode()
        result = 31 * result + sportFormats.contentHashCode()
        result = 31 * result + categories.contentHashCode()
        result = 31 * result + metaCategories.contentHashCode()
        result = 31 * result + jerseys.contentHashCode()
        result = 31 * result + cupRounds.contentHashCode()
        result = 31 * result + registrationParameters.hashCode()
        return result
    }
}
