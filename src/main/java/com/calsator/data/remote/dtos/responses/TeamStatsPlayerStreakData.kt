/*
 * Pairs one player's Profile with that player's streak entries and renders them as one line. The
 * line is the full name, a dash, and then a single date or a first-to-last date range, with "-"
 * standing in for any missing date.
 */
package com.calsator.data.remote.dtos.responses

import android.content.Context
import com.calsator.R
import com.calsator.domain.models.Profile
import com.calsator.ui.core.extensions.types.isSingleton
import com.calsator.ui.core.utils.LocaleUtils

data class TeamStatsPlayerStreakData(
    val profile: Profile,
    val streak: List<TeamStatsStreak>
) {

    fun getStreakString(context: Context): String {
        val firstDate = streak.firstOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(it) }
            ?: "-"

        // Entries dated A and B give the profile's fullName, " - ", and stats_date_range filled
        // with formatted A and B.
        return if (streak.isSingleton()) {
            "${profile.fullName} - ${context.getString(R.string.stats_single_date, firstDate)}"
        } else {
            val lastDate = streak.lastOrNull()?.metadata?.date?.let { LocaleUtils.formatShortDate(it) } ?: "-"
            "${profile.fullName} - ${context.getString(R.string.stats_date_range, firstDate, lastDate)}"
        }
    }
}
