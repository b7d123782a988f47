/*
 * Holds one player's season statistics row: profile read from the "player" key, rank, ranking
 * history and key-value results.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.KeyValue
import com.calsator.android.data.ws.model.Profile

data class SeasonPlayerStatPlayer(
    @SerializedName("player")
    val profile: Profile,
    val rank: Int,
    val history: List<TeamRankingHistory>,
    val results: List<KeyValue>
)
