package com.calsator.android.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.calsator.android.databinding.DialogYearPickerBinding
import java.util.Calendar

/**
 * Picks a year between 1800 and the current year; opens on defaultYear, or on the current year
 * when it is 0.
 */
class YearPickerDialog : DialogFragment() {

    private var callback: YearPickerCallback? = null
    var title: String = ""
    var defaultYear: Int = 0

    private lateinit var binding: DialogYearPickerBinding

    fun setCallback(callback: YearPickerCallback) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogYearPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnValidate.setOnClickListener {
            callback?.didPickYear(binding.numberPicker.value.toString())
            dismiss()
        }

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        binding.numberPicker.minValue = 1800
        binding.numberPicker.maxValue = currentYear
        binding.numberPicker.value = if (defaultYear != 0) defaultYear else currentYear
        binding.numberPicker.wrapSelectorWheel = false
    }

    interface YearPickerCallback {
        fun didPickYear(year: String)
    }
}
