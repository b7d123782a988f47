/*
 * Carries a season's player statistics: named links, category season, optional groups, column
 * headers and per-player rows.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.Action
import com.calsator.android.data.ws.model.CategorySeason
import com.calsator.android.data.ws.model.Label

/**
 * Only groups is declared nullable, so callers must handle a null groups list.
 */
data class SeasonPlayerStatsResponse(
    @SerializedName("_links")
    val links: Map<String, Action>,
    @SerializedName("category_season")
    val categorySeason: CategorySeason,
    val groups: List<Label>?,
    val headers: List<SeasonPlayerStatsHeader>,
    val players: List<SeasonPlayerStatPlayer>
)
