/*
 * Holds a team's match-outcome streaks, one list per outcome kind, each read by Gson from its own
 * JSON key, and turns a list into a localized from-to label. Each getter takes the dates of the
 * first and last entries of its list, formats them with LocaleUtils.formatShortDate, and fills the
 * two arguments of R.string.label_from_to. The four getters differ only in which list they read.
 */
package com.calsator.android.data.ws.response

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.calsator.android.R
import com.calsator.android.utils.LocaleUtils

data class TeamStatsMatchStreak(
    @SerializedName("streak_match_outcome_victory") val victoryStreak: List<TeamStatsStreak>,
    @SerializedName("streak_match_outcome_tie_victory") val tieVictoryStreak: List<TeamStatsStreak>,
    @SerializedName("streak_match_outcome_defeat") val defeatStreak: List<TeamStatsStreak>,
    @SerializedName("streak_match_outcome_defeat_tie") val tieDefeatStreak: List<TeamStatsStreak>
) {

    /**
     * An empty list, or an entry with no metadata or no date, gives "-" for that side, so an empty
     * defeat list fills both arguments with "-". A list with one entry puts the same date on both
     * sides.
     */
    fun getDefeatStreakString(context: Context): String {
        return context.getString(
            R.string.label_from_to,
            this.defeatStreak.firstOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(
                it
            ) } ?: "-",
            this.defeatStreak.lastOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(
                it
            ) } ?: "-"
        )
    }

    fun getTieDefeatStreakString(context: Context): String {
        return context.getString(
            R.string.label_from_to,
            this.tieDefeatStreak.firstOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(
                it
            ) } ?: "-",
            this.tieDefeatStreak.lastOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(
                it
            ) } ?: "-"
        )
    }

    fun getTieVictoryStreakString(context: Context): String {
        return context.getString(
            R.string.label_from_to,
            this.tieVictoryStreak.firstOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(
                it
            ) } ?: "-",
            this.tieVictoryStreak.lastOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(
                it
            ) } ?: "-"
        )
    }

    fun getVictoryStreakString(context: Context): String {
        return context.getString(
            R.string.label_from_to,
            this.victoryStreak.firstOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(
                it
            ) } ?: "-",
            this.victoryStreak.lastOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(
                it
            ) } ?: "-"
        )
    }
}
