/*
 * Groups a team with its ranking results and its per-event history entries.
 */
package com.calsator.data.remote.dtos.responses

import com.calsator.domain.models.KeyValue
import com.calsator.domain.models.Team

data class TeamRanking(
    val results: List<KeyValue>,
    val history: List<TeamRankingHistory>,
    val team: Team
)
