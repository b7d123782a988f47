/*
 * Holds the Gson-mapped totals of victories, ties and defeats. Each count defaults to 0 when the
 * object is built in Kotlin.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class TeamStatsOutcome(
    @SerializedName("match_outcome_victory_sum")
    val victories: Int = 0,
    @SerializedName("match_outcome_tie_sum")
    val ties: Int = 0,
    @SerializedName("match_outcome_defeat_sum")
    val defeats: Int = 0
)
