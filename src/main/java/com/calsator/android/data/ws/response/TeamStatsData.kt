/*
 * Holds a team's statistics as Gson reads them from a JSON response, with each annotated property
 * taken from the snake_case key in its @SerializedName.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.KeyValue

/**
 * Outcomes, scores and average scores may be null; history, streaks and player streaks have no
 * default and must be given.
 */
data class TeamStatsData(
    val outcomes: TeamStatsOutcome? = null,
    val scores: TeamStatsScores? = null,
    @SerializedName("num_played_events") val numEvents: Int,
    @SerializedName("history") val lastMatchResults: List<TeamRankingHistory>,
    @SerializedName("score_per_event_avg") val averageScore: String,
    @SerializedName("score_sum") val scoreSum: Int,
    @SerializedName("scores_avg") val challengeAverageScore: TeamStatsAverageScore? = null,
    @SerializedName("scores_distribution") val scoreDistribution: List<KeyValue> = emptyList(),
    val streaks: TeamStatsMatchStreak,
    @SerializedName("player_streaks") val playerStreaks: TeamStatsPlayerStreak
)
