/*
 * Bundles a team with its ranking results, whose entries may be null, and its match history.
 */
package com.calsator.android.data.ws.response

import com.calsator.android.data.ws.model.KeyValue
import com.calsator.android.data.ws.model.Team

data class TeamRanking(
        val results: List<KeyValue?>,
        val history: List<TeamRankingHistory>,
        val team: Team
)
