/*
 * One entry in a player's streak, whose metadata date feeds the streak's from-to label.
 */
package com.calsator.android.data.ws.response

data class TeamStatsStreak(
    val metadata: TeamStatsStreakMetadata
)
