/*
 * Holds the option lists for teams (sports, labels, age ranges, chore templates, countries and
 * others), decoded by Gson from JSON whose snake_case keys are bound through @SerializedName.
 * Every property is an array, so the data class's generated equals and hashCode would compare
 * array identity. Both are therefore overridden to compare element contents, field by field.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.ChoreTemplate
import com.calsator.android.data.ws.model.Country
import com.calsator.android.data.ws.model.Label
import com.calsator.android.data.ws.model.Sport

data class TeamDataResponse(
        val sports: Array<Sport>,
        @SerializedName("practice_levels") val practiceLevels: Array<Label>,
        @SerializedName("team_group_types") val teamGroupTypes: Array<Label>,
        val genders: Array<Label>,
        @SerializedName("age_ranges") val ageRanges: Array<AgeRange>,
        @SerializedName("chores") val choreTemplates: Array<ChoreTemplate>,
        @SerializedName("acquisition_origins") val acquisitionOrigins: Array<Label>,
        val timezones: Array<Label>,
        val countries: Array<Country>,
        @SerializedName("delete_reasons") val deleteReasons: Array<Label>
) {

    // Compares array contents of every field.
    override fun equals(other: Any?): Boolean {
        // The same instance gives true at once, while null or an object of another runtime class
        // gives false.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail after the class check, and it lets the other instance's arrays be
        // read.
        other as TeamDataResponse

        if (!sports.contentEquals(other.sports)) return false
        if (!practiceLevels.contentEquals(other.practiceLevels)) return false
        if (!teamGroupTypes.contentEquals(other.teamGroupTypes)) return false
        if (!genders.contentEquals(other.genders)) return false
        if (!ageRanges.contentEquals(other.ageRanges)) return false
        if (!choreTemplates.contentEquals(other.choreTemplates)) return false
        if (!acquisitionOrigins.contentEquals(other.acquisitionOrigins)) return false
        if (!timezones.contentEquals(other.timezones)) return false
        if (!countries.contentEquals(other.countries)) return false
        if (!deleteReasons.contentEquals(other.deleteReasons)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines each field's content hash with the 31 multiplier, in the same order that equals
        // checks the fields. Two responses with equal arrays held in distinct array objects
        // therefore hash alike.
        var result = sports.contentHashCode()
        result = 31 * result + practiceLevels.contentHashCode()
        result = 31 * result + teamGroupTypes.contentHashCode()
        result = 31 * result + genders.contentHashCode()
        result = 31 * result + ageRanges.contentHashCode()
        result = 31 * result + choreTemplates.contentHashCode()
        result = 31 * result + acquisitionOrigins.contentHashCode()
        result = 31 * result + timezones.contentHashCode()
        result = 31 * result + countries.contentHashCode()
        result = 31 * result + deleteReasons.contentHashCode()
        return result
    }
}
