/*
 * Describes one ranking column with localized texts and a slug that code matches against.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class TeamRankingHeader(@SerializedName("localized_description") val description: String,
                             @SerializedName("localized_name") val name: String,
                             @SerializedName("slug_name") val slugName: String) {

    /**
     * True only for the exact, case-sensitive slug last_match_results.
     */
    fun isLastGamesResult(): Boolean = slugName == "last_match_results"
}
