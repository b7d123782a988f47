/*
 * Pairs the optional left and right opponents of one lineup, read by Gson from opponent_left and
 * opponent_right.
 */
package com.calsator.android.ws.response

import com.google.gson.annotations.SerializedName

data class Lineup(@SerializedName("opponent_left") val opponentLeft: LineupOpponent?,
                  @SerializedName("opponent_right") val opponentRight: LineupOpponent?)
