/*
 * Describes a single timeline action parsed by Gson from snake_case keys. An action may nest
 * another action through connectedEvent, and two helpers classify the action by its slug name.
 */
package com.calsator.android.ws.model

import com.google.gson.annotations.SerializedName

data class LiveStatsTimeLineAction(
        @SerializedName("action_slug_name") val slugName: String,
        @SerializedName("action_localized_name") val localizedName: String,
        val time: Int,
        @SerializedName("profile_id") val profileId: Int,
        val id: Int,
        val icon: String,
        val profile: Profile?,
        val opponent: String?,
        @SerializedName("is_missed") val isMissed: Boolean,
        val period: Int,
        @SerializedName("connected_event") val connectedEvent: LiveStatsTimeLineAction?
) {
    /**
     * True for either side of a swap, whether the outgoing or the incoming entry.
     */
    fun isSubstitution(): Boolean =
            this.slugName == "substitution_out" || this.slugName == "substitution_in"

    /**
     * Matches only the exact period_end slug, and the comparison is case-sensitive.
     */
    fun isEndOfPeriod(): Boolean = this.slugName == "period_end"
}
