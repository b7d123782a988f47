/*
 * Date picker for when a recurrence starts: OK copies the chosen day into the fragment's
 * recurrenceStartAt and passes the resulting time to saveRecurrenceStartTime.
 */
package com.calsator.android.event.creation

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import com.calsator.android.R

class RecurrenceStartDatePickerDialog(
    context: Context,
    private val fragment: CreateEventInfoFragment,
    year: Int,
    monthOfYear: Int,
    dayOfMonth: Int
) : DatePickerDialog(context, R.style.DatePickerDialogTheme, null, year, monthOfYear, dayOfMonth) {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val recurrenceStartAtDatePicker = fragment.recurrenceStartDatePickerDialog!!.datePicker
            fragment.recurrenceStartAt.set(
                recurrenceStartAtDatePicker.year,
                recurrenceStartAtDatePicker.month,
                recurrenceStartAtDatePicker.dayOfMonth
            )
            // time is read after set, so the saved value carries the new date; other buttons
            // change nothing here.
            val time = fragment.recurrenceStartAt.time
            fragment.saveRecurrenceStartTime(time)
        }
    }
}
