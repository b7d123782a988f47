/*
 * Holds the date of one streak entry, which is shown as a short date in streak labels.
 */
package com.calsator.android.data.ws.response

import java.util.Date

data class TeamStatsStreakMetadata(
    val date: Date
)
