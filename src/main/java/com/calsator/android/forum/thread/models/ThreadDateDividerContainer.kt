/*
 * Turns a date into the label for a thread date divider. Today's date becomes a string resource
 * id, and any other date becomes a locale-formatted string with its first letter capitalized. Only
 * one of the two fields is ever set. Equality uses both fields, so two dividers with the same
 * label compare equal.
 */
package com.calsator.android.forum.thread.models

import android.annotation.SuppressLint
import android.text.format.DateUtils
import com.calsator.android.R
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.capitalizeFirstLetter
import java.util.Date

@SuppressLint("DefaultLocale")
class ThreadDateDividerContainer(date: Date) {

    var string: String? = null

    var stringRes: Int? = null

    // Today is shown as a string resource, other days as a formatted date
    init {
        if (DateUtils.isToday(date.time)) {
            stringRes = R.string.label_today
        } else {
            string = LocaleUtils.formatDate(date).capitalizeFirstLetter()
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is ThreadDateDividerContainer && string == other.string && stringRes == other.stringRes
    }

    override fun hashCode(): Int {
        // On a null string (a divider for today), Kotlin's nullable hashCode returns 0, so the
        // result is just the resource id.
        var result = string.hashCode()
        result = 31 * result + (stringRes ?: 0)
        return result
    }
}
