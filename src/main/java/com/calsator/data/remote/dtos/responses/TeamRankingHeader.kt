/*
 * Describes one ranking column header with its localized name and description, keyed by a slug.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class TeamRankingHeader(
    @SerializedName("localized_description")
    val description: String,
    @SerializedName("localized_name")
    val name: String,
    @SerializedName("slug_name")
    val slugName: String
) {
    /**
     * Needs an exact, case-sensitive match on the slug.
     */
    val isLastGamesResult get() = slugName == "last_match_results"
}
