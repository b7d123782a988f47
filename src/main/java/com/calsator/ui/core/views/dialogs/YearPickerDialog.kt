/*
 * Lets the user pick a year from 1800 up to the current year and passes the choice to callback as
 * a string when OK is pressed. The caller sets title, defaultYear and callback before showing. The
 * picker is configured once the view exists, and both buttons close the dialog.
 */
package com.calsator.ui.core.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

class YearPickerDialog : DialogFragment() {

    var callback: YearPickerCallback? = null
    var title: String = ""
    var defaultYear: Int = 0

    private lateinit var numberPicker: NumberPicker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The title bar must be removed before the dialog's window content is set, so it is
        // requested before inflation.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.dialog_year_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.textViewTitle).text = title

        view.findViewById<View>(R.id.buttonCancel).setOnClickListener {
            dismiss()
        }

        view.findViewById<View>(R.id.buttonOk).setOnClickListener {
            // With no callback the dialog still closes, but the choice is not reported anywhere.
            callback?.didPickYear(numberPicker.value.toString())
            dismiss()
        }

        numberPicker = view.findViewById(R.id.numberPicker)
        setUpNumberPicker()
    }

    private fun setUpNumberPicker() {

        val now = Calendar.getInstance()
        now.time = Date()

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        numberPicker.minValue = 1800
        numberPicker.maxValue = currentYear
        // A defaultYear of 0 means no default: 0 starts on the current year, while 1990 starts on
        // 1990.
        val defaultValue = if (defaultYear != 0) defaultYear else currentYear
        numberPicker.value = defaultValue
        // With wrapping off, scrolling stops at 1800 and at the current year instead of looping
        // between them.
        numberPicker.wrapSelectorWheel = false
    }

    interface YearPickerCallback {
        fun didPickYear(year: String)
    }

}
