/*
 * Splits a period string such as "P1M" into day, week, month and year counts. It then turns the
 * largest nonzero unit into a localized plural phrase, or into a copy with a new count. The
 * secondary constructor fills the fields by scanning for each unit letter. getLocalizedValue and
 * update both check years, then months, weeks and days, so they agree on which unit is used.
 */
package com.calsator.ui.features.payment

import android.content.res.Resources
import com.calsator.android.R

data class SubscriptionPeriodContainer(
    var days: Int = 0,
    var weeks: Int = 0,
    var months: Int = 0,
    var years: Int = 0
) {
    /**
     * Each of D, W, M and Y is found by its first occurrence; if the letter is absent or at index
     * 0, that field stays 0. Only the one or two digits right before the letter are read, so
     * "P12W" gives weeks 12 and "P1Y" gives years 1.
     */
    constructor(period: String): this() {
        var index = period.indexOf("D")
        if (index > 0) {
            // Two digits are tried only past index 2, leaving room for a leading character; at
            // index 1 or 2 a single digit is read, so "12D" yields days 2.
            if (index > 2) {
                // When index-2 holds a digit but index-1 does not, neither branch sets the field
                // and it stays 0.
                if (Character.isDigit(period[index - 2])) {
                    if (Character.isDigit(period[index - 1])) {
                        this.days = Integer.parseInt("" + period[index - 2] + period[index - 1])
                    }
                } else if (Character.isDigit(period[index - 1])) {
                    this.days = Integer.parseInt("" + period[index - 1])
                }
            } else {
                if (Character.isDigit(period[index - 1])) {
                    this.days = Integer.parseInt("" + period[index - 1])
                }
            }
        }
        index = period.indexOf("W")
        if (index > 0) {
            if (index > 2) {
                if (Character.isDigit(period[index - 2])) {
                    if (Character.isDigit(period[index - 1])) {
                        this.weeks = Integer.parseInt("" + period[index - 2] + period[index - 1])
                    }
                } else if (Character.isDigit(period[index - 1])) {
                    this.weeks = Integer.parseInt("" + period[index - 1])
                }
            } else {
                if (Character.isDigit(period[index - 1])) {
                    this.weeks = Integer.parseInt("" + period[index - 1])
                }
            }
        }
        index = period.indexOf("M")
        if (index > 0) {
            if (index > 2) {
                if (Character.isDigit(period[index - 2])) {
                    if (Character.isDigit(period[index - 1])) {
                        this.months = Integer.parseInt("" + period[index - 2] + period[index - 1])
                    }
                } else if (Character.isDigit(period[index - 1])) {
                    this.months = Integer.parseInt("" + period[index - 1])
                }
            } else {
                if (Character.isDigit(period[index - 1])) {
                    this.months = Integer.parseInt("" + period[index - 1])
                }
            }
        }
        index = period.indexOf("Y")
        if (index > 0) {
            if (index > 2) {
                if (Character.isDigit(period[index - 2])) {
                    if (Character.isDigit(period[index - 1])) {
                        this.years = Integer.parseInt("" + period[index - 2] + period[index - 1])
                    }
                } else if (Character.isDigit(period[index - 1])) {
                    this.years = Integer.parseInt("" + period[index - 1])
                }
            } else if (Character.isDigit(period[index - 1])) {
                this.years = Integer.parseInt("" + period[index - 1])
            }
        }
    }

    /**
     * For example, months 6 gives the months plural for 6; when all fields are 0, an empty string
     * is returned.
     */
    fun getLocalizedValue(resources: Resources): String {
        return when {
            years != 0 -> resources.getQuantityString(R.plurals.years,years, years)
            months != 0 -> resources.getQuantityString(R.plurals.months,months,months)
            weeks != 0 -> resources.getQuantityString(R.plurals.weeks,weeks, weeks)
            days != 0 -> resources.getQuantityString(R.plurals.days,days,days)
            else -> ""
        }
    }

    /**
     * Returns a new container holding value in the largest nonzero unit and drops the other units;
     * for example, months 1 with value 3 gives months 3. If all fields are 0, it returns an empty
     * container and ignores value.
     */
    fun update(value: Int): SubscriptionPeriodContainer {
        return when {
            years != 0 -> SubscriptionPeriodContainer(years = value)
            months != 0 -> SubscriptionPeriodContainer(months = value)
            weeks != 0 -> SubscriptionPeriodContainer(weeks =  value)
            days != 0 -> SubscriptionPeriodContainer(days =  value)
            else -> SubscriptionPeriodContainer()
        }
    }

}
