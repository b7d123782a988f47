/*
 * Holds the scores and names of the left and right opponents in one event.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class TeamRankingHistoryScore(@SerializedName("opponent_left_score") val opponentLeftScore: Int,
                                   @SerializedName("opponent_left_name") val opponentLeftName: String = "",
                                   @SerializedName("opponent_right_score") val opponentRightScore: Int,
                                   @SerializedName("opponent_right_name") val opponentRightName: String = ""
)
