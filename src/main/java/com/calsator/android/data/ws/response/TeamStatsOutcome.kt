/*
 * Holds a team's victory, tie and defeat counts from JSON keys, each defaulting to zero.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class TeamStatsOutcome(
    @SerializedName("match_outcome_victory_sum") val victories: Int = 0,
    @SerializedName("match_outcome_tie_sum") val ties: Int = 0,
    @SerializedName("match_outcome_defeat_sum") val defeats: Int = 0
)
