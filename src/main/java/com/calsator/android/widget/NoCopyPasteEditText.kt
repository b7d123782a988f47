package com.calsator.android.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * An edit text that offers no copy, cut or paste menu.
 */
class NoCopyPasteEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    override fun isSuggestionsEnabled(): Boolean = false

    override fun onTextContextMenuItem(id: Int): Boolean = false
}
