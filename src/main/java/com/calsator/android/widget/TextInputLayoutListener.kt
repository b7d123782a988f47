package com.calsator.android.widget

/**
 * Callbacks for a tap on a picker field and for a tap on its reset (clear) icon.
 */
interface TextInputLayoutListener {
    fun onClick()
    fun onReset()
}
