/*
 * Holds the top-level stats response. Gson maps headers by field name and data from "charts_data".
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class TeamStatsResponse(
    val headers: List<TeamRankingHeader>,
    @SerializedName("charts_data")
    val data: TeamStatsData
)
