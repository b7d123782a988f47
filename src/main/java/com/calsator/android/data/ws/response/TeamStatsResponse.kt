/*
 * Top-level stats payload with ranking headers, plus chart data read from the "charts_data" key.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class TeamStatsResponse(
    val headers: List<TeamRankingHeader>,
    @SerializedName("charts_data") val data: TeamStatsData
)
