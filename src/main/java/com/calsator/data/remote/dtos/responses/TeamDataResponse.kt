/*
 * Describes the JSON reply that carries the lookup lists for teams. Gson fills it by reflection,
 * matching each snake_case key named in @SerializedName to a camelCase property. Nested types
 * cover entries used only by this reply, and the other lists reuse domain models.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.ChoreTemplate
import com.calsator.domain.models.Country
import com.calsator.domain.models.Label
import com.calsator.domain.models.Sport

data class TeamDataResponse(
    val sports: List<Sport>,
    @SerializedName("practice_levels")
    val practiceLevels: List<PracticeLevel>,
    @SerializedName("team_group_types")
    val teamGroupTypes: List<TeamGroupType>,
    val genders: List<Gender>,
    @SerializedName("age_ranges")
    val ageRanges: List<AgeRange>,
    @SerializedName("age_categories")
    val ageCategories: List<AgeCategory>,
    @SerializedName("chores")
    val choreTemplates: List<ChoreTemplate>,
    @SerializedName("acquisition_origins")
    val acquisitionOrigins: List<Label>,
    @SerializedName("acquisition_purposes")
    val acquisitionPurposes: List<Label>,
    val timezones: List<Label>,
    val countries: List<Country>,
    @SerializedName("delete_reasons")
    val deleteReasons: List<Label>,
) {
    /**
     * Among the slug-keyed entries, only PracticeLevel adds a description to the slug, localized
     * name and icon URL.
     */
    data class PracticeLevel(
        @SerializedName("slug_name")
        val slugName: String,
        @SerializedName("localized_name")
        val localizedName: String,
        @SerializedName("icon_url")
        val iconUrl: String,
        val description: String,
    )

    /**
     * TeamGroupType and Gender have the same fields but are separate types, so a list of one
     * cannot be passed where the other is expected.
     */
    data class TeamGroupType(
        @SerializedName("slug_name")
        val slugName: String,
        @SerializedName("localized_name")
        val localizedName: String,
        @SerializedName("icon_url")
        val iconUrl: String,
    )

    data class Gender(
        @SerializedName("slug_name")
        val slugName: String,
        @SerializedName("localized_name")
        val localizedName: String,
        @SerializedName("icon_url")
        val iconUrl: String,
    )

    /**
     * group is nullable, so a null or missing group key leaves it null. AgeCategory.group is
     * declared non-null.
     */
    data class AgeRange(
        @SerializedName("slug_name")
        val slugName: String,
        @SerializedName("localized_name")
        val localizedName: String,
        val group: String?,
    )

    /**
     * Has no slug, and navTitle is read from the nav_title key.
     */
    data class AgeCategory(
        val group: String,
        @SerializedName("nav_title")
        val navTitle: String,
        val label: String,
        val description: String,
    )
}
