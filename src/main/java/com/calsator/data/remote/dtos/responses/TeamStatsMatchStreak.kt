/*
 * Holds a team's four streak lists, which Gson fills from JSON keys for victory, tie-victory,
 * defeat and defeat-tie streaks, and turns each list into a display string. All four getters
 * follow the same path. Each formats the first entry's date with LocaleUtils.formatShortDate, then
 * either fills the single-date string resource or formats the last entry's date as well and fills
 * the date-range resource.
 */
package com.calsator.data.remote.dtos.responses

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.calsator.R
import com.calsator.ui.core.extensions.types.isSingleton
import com.calsator.ui.core.utils.LocaleUtils

data class TeamStatsMatchStreak(
    @SerializedName("streak_match_outcome_victory")
    val victoryStreak: List<TeamStatsStreak>,
    @SerializedName("streak_match_outcome_tie_victory")
    val tieVictoryStreak: List<TeamStatsStreak>,
    @SerializedName("streak_match_outcome_defeat")
    val defeatStreak: List<TeamStatsStreak>,
    @SerializedName("streak_match_outcome_defeat_tie")
    val tieDefeatStreak: List<TeamStatsStreak>
) {

    /**
     * Only the first and last entries are read, so for entries dated A, B and C the result is
     * stats_date_range filled with formatted A and C.
     */
    fun getVictoryStreakString(context: Context): String {
        // A missing entry, metadata or date gives "-" instead of a formatted date, so an empty
        // list still returns a string rather than throwing.
        val firstDate = victoryStreak.firstOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(it) } ?: "-"

        // When isSingleton() holds, the first and last entries are the same, so only one date is
        // shown.
        return if (victoryStreak.isSingleton()) {
            context.getString(R.string.stats_single_date, firstDate)
        } else {
            // For an empty list this is also "-", so the placeholder goes into both slots of the
            // range.
            val lastDate = victoryStreak.lastOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(it) } ?: "-"
            context.getString(R.string.stats_date_range, firstDate, lastDate)
        }
    }

    /**
     * These are the same steps as getVictoryStreakString, applied to tieVictoryStreak.
     */
    fun getTieVictoryStreakString(context: Context): String {
        val firstDate = tieVictoryStreak.firstOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(it) } ?: "-"

        return if (tieVictoryStreak.isSingleton()) {
            context.getString(R.string.stats_single_date, firstDate)
        } else {
            val lastDate = tieVictoryStreak.lastOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(it) } ?: "-"
            context.getString(R.string.stats_date_range, firstDate, lastDate)
        }
    }

    /**
     * These are the same steps as getVictoryStreakString, applied to defeatStreak.
     */
    fun getDefeatStreakString(context: Context): String {
        val firstDate = defeatStreak.firstOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(it) } ?: "-"

        return if (defeatStreak.isSingleton()) {
            context.getString(R.string.stats_single_date, firstDate)
        } else {
            val lastDate = defeatStreak.lastOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(it) } ?: "-"
            context.getString(R.string.stats_date_range, firstDate, lastDate)
        }
    }

    /**
     * These are the same steps as getVictoryStreakString, applied to tieDefeatStreak.
     */
    fun getTieDefeatStreakString(context: Context): String {
        val firstDate = tieDefeatStreak.firstOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(it) } ?: "-"

        return if (tieDefeatStreak.isSingleton()) {
            context.getString(R.string.stats_single_date, firstDate)
        } else {
            val lastDate = tieDefeatStreak.lastOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(it) } ?: "-"
            context.getString(R.string.stats_date_range, firstDate, lastDate)
        }
    }
}
