/*
 * A date picker for the start date whose positive button makes the activity copy this picker's
 * date into startAt.
 */
package com.calsator.android.player.unavailability

import android.app.DatePickerDialog
import android.content.DialogInterface
import com.calsator.android.R

/**
 * The listener is null, so the onClick override is the only way a chosen date reaches the
 * activity.
 */
class StartDatePickerDialog(private val activity: CreateUnavailabilityActivity, year: Int, month: Int, day: Int) :
    DatePickerDialog(activity, R.style.DatePickerDialogTheme, null, year, month, day) {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                activity.handleDatePickerClick(true)
            }
            else -> {
                // Not handled
            }
        }
    }
}
