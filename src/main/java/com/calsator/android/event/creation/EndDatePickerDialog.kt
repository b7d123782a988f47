/*
 * Date picker for an event's end date: OK writes the chosen day into the fragment's endAt, then
 * hands over to its time-picker step for EndAt.
 */
package com.calsator.android.event.creation

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import com.calsator.android.R

class EndDatePickerDialog(
    context: Context,
    private val fragment: CreateEventInfoFragment,
    year: Int,
    monthOfYear: Int,
    dayOfMonth: Int
) : DatePickerDialog(context, R.style.DatePickerDialogTheme, null, year, monthOfYear, dayOfMonth) {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The date is read from the fragment's stored dialog, with the month zero-based as
            // DatePicker reports it.
            val endAtDatePicker = fragment.endDatePickerDialog!!.datePicker
            fragment.endAt!!.set(
                endAtDatePicker.year,
                endAtDatePicker.month,
                endAtDatePicker.dayOfMonth
            )
            fragment.showTimePicker(CreateEventInfoFragment.TimePickerChoice.EndAt)
        }
    }
}
