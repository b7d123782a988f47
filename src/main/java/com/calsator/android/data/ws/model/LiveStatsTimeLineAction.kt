/*
 * Gson model of one timeline action, read from snake_case JSON keys, with derived flags that
 * classify the action by its slug.
 */
package com.calsator.android.data.ws.model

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
     * True only for the exact slug "period_end", matched case-sensitively.
     */
    val isEndOfPeriod: Boolean
        get() = slugName == "period_end"

    /**
     * The outgoing and the incoming slug both match, so either side of a substitution returns
     * true.
     */
    val isSubstitution: Boolean
        get() = slugName == "substitution_out" || slugName == "substitution_in"
}
