/*
 * Holds the lists that Gson reads from one response: opponents, stadiums, seasons, formats,
 * categories, jerseys and cup rounds, plus registration parameters keyed by string. SerializedName
 * maps the snake_case JSON keys onto the properties. Most fields are arrays, so equals and
 * hashCode are written by hand: two responses with the same contents then count as equal and hash
 * alike.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.Category
import com.calsator.domain.models.CupRound
import com.calsator.domain.models.Jersey
import com.calsator.domain.models.Opponent
import com.calsator.domain.models.Season
import com.calsator.domain.models.SportFormat
import com.calsator.domain.models.Stadium

data class EventDataResponse(
    val opponents: Array<Opponent>,
    val stadiums: Array<Stadium>,
    val seasons: Array<Season>,
    @SerializedName("sport_formats")
    val sportFormats: Array<SportFormat>,
    val categories: Array<Category>,
    @SerializedName("meta_categories")
    val metaCategories: Array<MetaCategory>,
    val jerseys: Array<Jersey>,
    @SerializedName("cup_rounds")
    val cupRounds: Array<CupRound>,
    @SerializedName("current_registration_parameters")
    val registrationParameters: Map<String, RegistrationParameter>
) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The class check above makes this cast always succeed, so the fields of other can be read
        // directly.
        other as EventDataResponse

        // contentEquals matches elements pairwise with their own equals, and arrays of different
        // lengths are unequal.
        if (!opponents.contentEquals(other.opponents)) return false
        if (!stadiums.contentEquals(other.stadiums)) return false
        if (!seasons.contentEquals(other.seasons)) return false
        if (!sportFormats.contentEquals(other.sportFormats)) return false
        if (!categories.contentEquals(other.categories)) return false
        if (!metaCategories.contentEquals(other.metaCategories)) return false
        if (!jerseys.contentEquals(other.jerseys)) return false
        if (!cupRounds.contentEquals(other.cupRounds)) return false
        // The map is compared by its entries, so RegistrationParameter's equals decides whether
        // each value matches.
        if (registrationParameters != other.registrationParameters) return false

        return true
    }

    override fun hashCode(): Int {
        // This uses the data-class style of multiplying by 31, with contentHashCode for the
        // arrays, so responses that are equal give equal hashes. The field order matters: swapping
        // opponents and stadiums changes the result.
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
