/*
 * Describes one kind of live-stats action as the API delivers it. Optional flags say whether it
 * can be missed or skipped, and it may be chained to a connected action.
 */
package com.calsator.android.ws.model

import com.google.gson.annotations.SerializedName

data class LiveStatsAction(
    @SerializedName("slug_name")
    val slugName: String,
    @SerializedName("localized_name")
    val localizedName: String,
    val icon: String,
    val type: String,
    @SerializedName("is_missable")
    val isMissable: Boolean?,
    @SerializedName("is_skippable")
    val isSkippable: Boolean?,
    @SerializedName("connected_action")
    val connectedAction: LiveStatsAction?
) {
    /**
     * True only for the exact strings "substitution_out" and "substitution_in"; any other slug,
     * including one with different casing, gives false.
     */
    val isSubstitution: Boolean
        get() = slugName == "substitution_out" || slugName == "substitution_in"
}
