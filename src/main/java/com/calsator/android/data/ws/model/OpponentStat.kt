/*
 * Pairs the left and right values of one statistic and formats them for display, falling back to a
 * TBD string resource when either side is missing.
 */
package com.calsator.android.data.ws.model

import android.content.res.Resources
import com.google.gson.annotations.SerializedName
import com.calsator.android.R
import com.calsator.android.utils.isTrue

data class OpponentStat(
        @SerializedName("value_left")
        var leftValue: String?,
        @SerializedName("value_right")
        var rightValue: String?
) :
        Label("") {

    /**
     * Both sides must be non-null and non-empty, so one blank side counts as no value.
     */
    private fun hasValue(): Boolean {
        return leftValue?.isNotEmpty().isTrue() && rightValue?.isNotEmpty().isTrue()
    }

    fun getValue(res: Resources): String {
        return if (hasValue()) {
            // E.g. left "3" and right "1" give "3 : 1".
            String.format("%1\$s : %2\$s", leftValue, rightValue)
        } else {
            res.getString(R.string.tbd)
        }
    }

    /**
     * Counts as boolean when the slug equals "withdrawal".
     */
    fun isBoolean(): Boolean = "withdrawal" == slug
}
