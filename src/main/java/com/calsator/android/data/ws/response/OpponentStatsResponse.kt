/*
 * Opponent statistics payload: optional left and right opponents, plus a list of stat bundles. The
 * list is read from the JSON key "results" and stored as opponents.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.data.ws.model.OpponentStatBundle

data class OpponentStatsResponse(
    @SerializedName("opponent_left")
    val opponentLeft: Opponent? = null,
    @SerializedName("opponent_right")
    val opponentRight: Opponent? = null,
    @SerializedName("results")
    val opponents: List<OpponentStatBundle>
)
