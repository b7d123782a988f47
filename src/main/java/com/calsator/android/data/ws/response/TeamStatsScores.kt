package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

/**
 * Stats scores
 */
data class TeamStatsScores(
    // sum of scores for
    @SerializedName("score_for_sum") val scoreFor: Int,
    // sum of scores against
    @SerializedName("score_against_sum") val scoreAgainst: Int,
)
