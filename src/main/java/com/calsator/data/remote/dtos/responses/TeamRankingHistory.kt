/*
 * Records one event's outcome and scores within a team's ranking history.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class TeamRankingHistory(
    @SerializedName("event_id")
    val eventId: Int,
    val outcome: String,
    val scores: TeamRankingHistoryScore
) {
    /**
     * Each flag needs an exact match, so any other outcome string leaves all three flags false.
     */
    val isDefeat get() = outcome == "defeat"
    val isTie get() = outcome == "tie"
    val isVictory get() = outcome == "victory"
}
