/*
 * Describes an available live-stats action, with optional missable and skippable flags and an
 * optional linked action.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

data class LiveStatsAction(
    @SerializedName("slug_name") val slugName: String,
    @SerializedName("localized_name") val localizedName: String,
    val icon: String,
    val type: String,
    @SerializedName("is_missable") val isMissable: Boolean?,
    @SerializedName("is_skippable") val isSkippable: Boolean?,
    @SerializedName("connected_action") val connectedAction: LiveStatsAction?,
) {
    /**
     * True only for the two substitution slugs; any other slug gives false.
     */
    val isSubstitution: Boolean
        get() = slugName == "substitution_out" || slugName == "substitution_in"
}
