/*
 * Holds a season's team ranking: headers, rows from the "results" key, named links, category
 * season and sport.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.Action
import com.calsator.android.data.ws.model.CategorySeason
import com.calsator.android.data.ws.model.Label

data class SeasonTeamRanking(
    @SerializedName("category_season")
    val categorySeason: CategorySeason,
    val headers: List<TeamRankingHeader>,
    @SerializedName("results")
    val rankings: List<TeamRanking>,
    @SerializedName("_links")
    val links: Map<String, Action>,
    val sport: Label,
) {
    /**
     * Validity depends only on headers being present; an empty rankings list still counts as
     * valid.
     */
    fun isValid() = headers.isNotEmpty()
}
