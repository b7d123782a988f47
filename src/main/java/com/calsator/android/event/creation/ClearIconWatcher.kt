/*
 * Shows a clear icon at the end of the watched field while it holds text and hides it when the
 * field is empty; only onTextChanged does any work.
 */
package com.calsator.android.event.creation

import android.text.Editable
import android.text.TextWatcher
import com.calsator.android.R
import com.calsator.android.widget.NoCopyPasteEditText

class ClearIconWatcher(
    private val editText: NoCopyPasteEditText
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Resource id 0 means no drawable, so both branches replace all four compound drawables.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty()) {
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear, 0)
        }
    }
}
