/*
 * Holds a profile's statistics as Gson reads them, with several JSON keys renamed through
 * SerializedName: game totals, which are non-null, and optional sport stats, MVP count, grades and
 * recent games. Each nested class is a value type whose equality and hash combine its fields, with
 * null counted as 0 in hashes, so lists of them compare element by element. LastGame also turns
 * its outcome string into Android color and string resource ids for display.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.R

data class ProfileStatsData(
    @SerializedName("game_results")
    val gameResults: GameResultsData,
    @SerializedName("sportive_stats")
    val playerStats: List<PlayerStat>?,
    val mvp: MVPData?,
    val grades: GradesData?,
    @SerializedName("last_games")
    val lastGames: List<LastGame>?
) {

    /**
     * Nullable lists are compared with List equality, so two null lists match and a null list
     * never matches an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileStatsData) return false

        if (gameResults != other.gameResults) return false
        if (playerStats != other.playerStats) return false
        if (mvp != other.mvp) return false
        if (grades != other.grades) return false
        if (lastGames != other.lastGames) return false

        return true
    }

    /**
     * Each step multiplies by 31 before adding the next field's hash, so field order matters;
     * absent values add 0.
     */
    override fun hashCode(): Int {
        var result = gameResults.hashCode()
        result = 31 * result + (playerStats?.hashCode() ?: 0)
        result = 31 * result + (mvp?.hashCode() ?: 0)
        result = 31 * result + (grades?.hashCode() ?: 0)
        result = 31 * result + (lastGames?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProfileStatsData(gameResults=$gameResults, playerStats=$playerStats, mvp=$mvp, grades=$grades, lastGames=$lastGames)"
    }

    // Inner classes

    data class GameResultsData(
        @SerializedName("total_has_attended")
        val games: Int,
        val wins: Int,
        val draws: Int,
        val losses: Int
    ) {

        /**
         * games comes from the total_has_attended key; nothing here checks that wins, draws and
         * losses add up to it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GameResultsData) return false

            if (games != other.games) return false
            if (wins != other.wins) return false
            if (draws != other.draws) return false
            if (losses != other.losses) return false

            return true
        }

        override fun hashCode(): Int {
            var result = games
            result = 31 * result + wins
            result = 31 * result + draws
            result = 31 * result + losses
            return result
        }

        override fun toString(): String {
            return "GameResultsData(games=$games, wins=$wins, draws=$draws, losses=$losses)"
        }
    }

    /**
     * name is read from localized_name and slugName from slug_name; all three fields decide
     * equality and hashing.
     */
    data class PlayerStat(
        @SerializedName("localized_name")
        val name: String,
        @SerializedName("slug_name")
        val slugName: String,
        val value: Int
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlayerStat) return false

            if (name != other.name) return false
            if (slugName != other.slugName) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + slugName.hashCode()
            result = 31 * result + value
            return result
        }

        override fun toString(): String {
            return "PlayerStat(name=$name, slugName=$slugName, value=$value)"
        }
    }

    data class MVPData(val value: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MVPData) return false

            if (value != other.value) return false

            return true
        }

        /**
         * The MVP count itself serves as the hash, so equal counts hash alike.
         */
        override fun hashCode(): Int {
            return value
        }

        override fun toString(): String {
            return "MVPData(value=$value)"
        }
    }

    data class GradesData(
        val max: Float?,
        val avg: Float?,
        val min: Float?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GradesData) return false

            if (max != other.max) return false
            if (avg != other.avg) return false
            if (min != other.min) return false

            return true
        }

        /**
         * Null grades contribute 0, the same as a grade of 0.0f, so such pairs share a hash but
         * are still unequal.
         */
        override fun hashCode(): Int {
            var result = max?.hashCode() ?: 0
            result = 31 * result + (avg?.hashCode() ?: 0)
            result = 31 * result + (min?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "GradesData(max=$max, avg=$avg, min=$min)"
        }
    }

    data class LastGame(
        val id: Int,
        @SerializedName("match_outcome")
        val outcome: String
    ) {

        /**
         * Outcomes match only the exact lowercase strings victory, tie and defeat; any other
         * value, including a different casing, reaches the else branches below.
         */
        private val isVictory: Boolean
            get() = outcome == "victory"

        private val isTie: Boolean
            get() = outcome == "tie"

        private val isDefeat: Boolean
            get() = outcome == "defeat"

        /**
         * Returns a color resource id; for example, outcome tie gives the draw color and an
         * unrecognised outcome falls back to medium grey.
         */
        fun getBackgroundColor(): Int = when {
            isVictory -> R.color.game_results_stats_win
            isTie -> R.color.game_results_stats_draw
            isDefeat -> R.color.game_results_stats_defeat
            else -> R.color.medium_grey
        }

        /**
         * Returns a string resource id; any outcome other than the three known ones is shown with
         * the withdrawal initial.
         */
        fun getInitial(): Int = when {
            isVictory -> R.string.initial_victory
            isTie -> R.string.initial_draw
            isDefeat -> R.string.initial_loss
            else -> R.string.initial_withdrawal
        }

        /**
         * Only id and outcome decide equality; the derived flags add nothing because they follow
         * from outcome.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LastGame) return false

            if (id != other.id) return false
            if (outcome != other.outcome) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + outcome.hashCode()
            return result
        }
    }
}
