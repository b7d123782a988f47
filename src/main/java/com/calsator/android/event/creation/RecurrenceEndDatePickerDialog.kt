/*
 * Date picker for when a recurrence ends: OK copies the chosen day into the fragment's
 * recurrenceEndAt and passes the resulting time to saveRecurrenceEndTime.
 */
package com.calsator.android.event.creation

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import com.calsator.android.R

class RecurrenceEndDatePickerDialog(
    context: Context,
    private val fragment: CreateEventInfoFragment,
    year: Int,
    monthOfYear: Int,
    dayOfMonth: Int
) : DatePickerDialog(context, R.style.DatePickerDialogTheme, null, year, monthOfYear, dayOfMonth) {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val recurrenceEndAtDatePicker = fragment.recurrenceEndDatePickerDialog!!.datePicker
            fragment.recurrenceEndAt.set(
                recurrenceEndAtDatePicker.year,
                recurrenceEndAtDatePicker.month,
                recurrenceEndAtDatePicker.dayOfMonth
            )
            // time is read after set, so the saved value carries the new date; other buttons
            // change nothing here.
            val time = fragment.recurrenceEndAt.time
            fragment.saveRecurrenceEndTime(time)
        }
    }
}
