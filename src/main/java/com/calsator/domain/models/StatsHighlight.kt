/*
 * Pairs highlighted players with per-period opponent statistics for a stats summary.
 */
package com.calsator.domain.models

import com.calsator.domain.models.players.Player

data class StatsHighlight(
    val players: List<Player>,
    val periods: List<OpponentStat>
)
