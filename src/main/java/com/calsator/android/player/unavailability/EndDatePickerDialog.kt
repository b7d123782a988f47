/*
 * A date picker for the end date whose positive button hands control back to the activity, which
 * then reads this picker into endAt.
 */
package com.calsator.android.player.unavailability

import android.app.DatePickerDialog
import android.content.DialogInterface
import com.calsator.android.R

/**
 * No listener is passed, so a chosen date reaches the activity only through the onClick override.
 */
class EndDatePickerDialog(
    private val activity: CreateUnavailabilityActivity, year: Int, month: Int, day: Int
) : DatePickerDialog(activity, R.style.DatePickerDialogTheme, null, year, month, day) {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> activity.handleDatePickerClick(false)
            else -> {
                // Not handled
            }
        }
    }
}
