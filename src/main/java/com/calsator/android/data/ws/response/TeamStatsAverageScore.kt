/*
 * Holds the average scores for and against as nullable strings, so either may be null.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class TeamStatsAverageScore(
        @SerializedName("score_for_reduce_avg") val scoreFor: String?,
        @SerializedName("score_against_reduce_avg") val scoreAgainst: String?
)
