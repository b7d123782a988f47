/*
 * Describes one recorded live-stats event by action slug, time and period, with optional player,
 * opponent and missed fields.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

/**
 * The connectedEvent field nests another instance, so one payload can carry a linked event of the
 * same shape.
 */
data class LiveStatsAPIObject(
    @SerializedName("action_slug_name") val actionSlugName: String,
    var time: Int = 0,
    @SerializedName("profile_id") var profileId: Int? = null,
    @SerializedName("opponent_id") var opponentId: Int? = null,
    @SerializedName("is_missed") var isMissed: Boolean? = null,
    var period: Int = 1,
    @SerializedName("connected_event") var connectedEvent: LiveStatsAPIObject? = null,
)
