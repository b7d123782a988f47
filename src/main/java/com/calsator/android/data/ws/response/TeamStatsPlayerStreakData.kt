/*
 * Builds a display label for one player's streak from the player's full name and the dates of the
 * streak's first and last entries.
 */
package com.calsator.android.data.ws.response

import android.content.Context
import com.calsator.android.R
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.utils.LocaleUtils

data class TeamStatsPlayerStreakData(
    val profile: Profile,
    val streak: List<TeamStatsStreak>
) {
    /**
     * An empty streak puts "-" in both date slots, and a one-entry streak shows the same date
     * twice.
     */
    fun getStreakString(context: Context): String {
        val dateRange = context.getString(
            R.string.label_from_to,
            streak.firstOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(it) } ?: "-",
            streak.lastOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(it) } ?: "-"
        )
        return "${profile.fullName} - $dateRange"
    }
}
