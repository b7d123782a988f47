/*
 * Date picker for an event's start date: OK copies the chosen day into the fragment's startAt,
 * then continues to its time-picker step for StartAt.
 */
package com.calsator.android.event.creation

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import com.calsator.android.R

class StartDatePickerDialog(
    context: Context,
    private val fragment: CreateEventInfoFragment,
    year: Int,
    monthOfYear: Int,
    dayOfMonth: Int
) : DatePickerDialog(context, R.style.DatePickerDialogTheme, null, year, monthOfYear, dayOfMonth) {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The date comes from the fragment's datePickerDialog, and year, zero-based month and
            // day are set in that order.
            val startAtDatePicker = fragment.datePickerDialog!!.datePicker
            fragment.startAt.set(
                startAtDatePicker.year,
                startAtDatePicker.month,
                startAtDatePicker.dayOfMonth
            )
            fragment.showTimePicker(CreateEventInfoFragment.TimePickerChoice.StartAt)
        }
    }
}
