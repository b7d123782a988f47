package com.calsator.android.utils

import java.util.Date

object TimeUtils {

    /**
     * Date of an API date-time string ("yyyy-MM-dd'T'HH:mm:ss"); null when absent or unreadable.
     */
    fun stringToDate(date: String?): Date? = date?.let { LocaleUtils.getApiDateFromString(it) }

    /**
     * Clock form of a duration in seconds: 75 gives "01:15", 3725 gives "62:05".
     */
    fun convertSecondsToTime(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
