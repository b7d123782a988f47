package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

/**
 * Players streaks.
 */
data class TeamStatsPlayerStreak(
    // win
    @SerializedName("streak_player_match_outcome_victory") val victoryStreak: List<TeamStatsPlayerStreakData>,
    // tie or win
    @SerializedName("streak_player_match_outcome_tie_victory") val tieVictoryStreak: List<TeamStatsPlayerStreakData>,
    // lose
    @SerializedName("streak_player_match_outcome_defeat") val defeatStreak: List<TeamStatsPlayerStreakData>,
    // lose or tie
    @SerializedName("streak_player_match_outcome_defeat_tie") val tieDefeatStreak: List<TeamStatsPlayerStreakData>,
)
