/*
 * Describes a profile statistics payload and maps snake_case JSON keys to Kotlin names, while
 * LastGame turns each match outcome string into a color resource and a string resource.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import com.calsator.R

/**
 * The four nullable fields may be missing from the response, and Gson leaves absent keys null
 * whatever the Kotlin type says.
 */
data class ProfileStatsData(
    @SerializedName("game_results") val gameResults: GameResultsData,
    @SerializedName("sportive_stats") val playerStats: List<PlayerStat>?,
    val mvp: MVPData?,
    val grades: GradesData?,
    @SerializedName("last_games") val lastGames: List<LastGame>?
) {
    data class PlayerStat(
        @SerializedName("localized_name") val name: String,
        @SerializedName("slug_name") val slugName: String,
        val value: Int
    )

    data class GameResultsData(
        @SerializedName("total_has_attended") val games: Int,
        val wins: Int,
        val draws: Int,
        val losses: Int
    )

    data class GradesData(val max: Float?, val avg: Float?, val min: Float?)

    data class LastGame(val id: Int, @SerializedName("match_outcome") val outcome: String) {
        private fun isVictory() = outcome == "victory"

        private fun isTie() = outcome == "tie"

        private fun isDefeat() = outcome == "defeat"

        /**
         * For example, "victory" gives gold_400, "tie" gives gray, "defeat" gives quartz_400, and
         * any other outcome falls through to gray_300.
         */
        val backgroundColor get() = if (isVictory()) R.color.gold_400 else if (isTie()) R.color.gray else if (isDefeat()) R.color.quartz_400 else R.color.gray_300

        /**
         * Checks the outcome in the same order as backgroundColor, and an unmatched outcome gives
         * no_game_initial.
         */
        val initial get() = if (isVictory()) R.string.victory_initial else if (isTie()) R.string.tie_initial else if (isDefeat()) R.string.defeat_initial else R.string.no_game_initial
    }

    data class MVPData(val value: Int)
}
