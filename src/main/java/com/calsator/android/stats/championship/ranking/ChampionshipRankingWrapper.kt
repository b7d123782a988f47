/*
 * Holds a type code, a text defaulting to empty, and an untyped payload.
 */
package com.calsator.android.stats.championship.ranking

class ChampionshipRankingWrapper(
    val type: Int,
    val text: String = "",
    val data: Any? = null
)
