/*
 * Payload for one live-stats entry, with JSON keys set through SerializedName. Only actionSlugName
 * is required; time defaults to 0 and period to 1. connectedEvent can nest a second entry of the
 * same type.
 */
package com.calsator.android.ws.model

import com.google.gson.annotations.SerializedName

data class LiveStatsAPIObject(
    @SerializedName("action_slug_name")
    val actionSlugName: String,
    var time: Int = 0,
    @SerializedName("profile_id")
    var profileId: Int? = null,
    @SerializedName("opponent_id")
    var opponentId: Int? = null,
    @SerializedName("is_missed")
    var isMissed: Boolean? = null,
    var period: Int = 1,
    @SerializedName("connected_event")
    var connectedEvent: LiveStatsAPIObject? = null
)
