/*
 * Describes one statistics column with localized texts and a slug read from JSON.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class SeasonPlayerStatsHeader(
    @SerializedName("localized_description")
    val description: String,
    @SerializedName("localized_name")
    val name: String,
    @SerializedName("slug_name")
    val slugName: String,
) {
    /**
     * Exact, case-sensitive slug comparison.
     */
    fun isLastGamesResult() = slugName == "last_match_results"
}
