/*
 * Holds per-player streaks as four lists, one for each outcome key of TeamStatsMatchStreak but
 * under a streak_player_ prefix. Each entry formats its own dates.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class TeamStatsPlayerStreak(
    @SerializedName("streak_player_match_outcome_victory")
    val victoryStreak: List<TeamStatsPlayerStreakData>,
    @SerializedName("streak_player_match_outcome_tie_victory")
    val tieVictoryStreak: List<TeamStatsPlayerStreakData>,
    @SerializedName("streak_player_match_outcome_defeat")
    val defeatStreak: List<TeamStatsPlayerStreakData>,
    @SerializedName("streak_player_match_outcome_defeat_tie")
    val tieDefeatStreak: List<TeamStatsPlayerStreakData>
)
