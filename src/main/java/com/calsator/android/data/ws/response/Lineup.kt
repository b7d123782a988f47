package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

/**
 * Describe a Lineup, made of the two opponents' lineups
 */
data class Lineup(
        @SerializedName("opponent_left")
        val opponentLeft: LineupOpponent?,
        @SerializedName("opponent_right")
        val opponentRight: LineupOpponent?
)
