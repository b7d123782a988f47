/*
 * One timeline entry mapped from JSON by Gson; it may nest a connected entry of the same type, and
 * two computed flags classify it by its slug.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName

data class LiveStatsTimeLineAction(
    @SerializedName("action_slug_name")
    val slugName: String,
    @SerializedName("action_localized_name")
    val localizedName: String,
    val time: Int,
    @SerializedName("profile_id")
    val profileId: Int,
    val id: Int,
    val icon: String,
    val profile: Profile?,
    val opponent: String?,
    @SerializedName("is_missed")
    val isMissed: Boolean,
    val period: Int,
    @SerializedName("connected_event")
    val connectedEvent: LiveStatsTimeLineAction?
) {
    /**
     * True only for the exact slug period_end; the comparison is case-sensitive.
     */
    val isEndOfPeriod: Boolean get() = slugName == "period_end"
    /**
     * Either substitution slug matches, so an out entry and an in entry both report true.
     */
    val isSubstitution: Boolean get() = slugName == "substitution_out"|| slugName == "substitution_in"
}
