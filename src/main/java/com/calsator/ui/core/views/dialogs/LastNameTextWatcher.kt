/*
 * Removes the last-name error after the user's first change to the field, whatever was typed; the
 * other two callbacks are empty.
 */
package com.calsator.ui.core.views.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

class LastNameTextWatcher(
    private val editText: EditText,
    private val layout: TextInputLayout
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // This runs on every change, including the prefill in onViewCreated, while no error is
        // shown yet.
        editText.error = null
        layout.isErrorEnabled = false
    }

    override fun afterTextChanged(editable: Editable) {

    }
}
