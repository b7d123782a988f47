package com.calsator.ui.core.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Keyboard management: hides the software keyboard.
 */
fun Fragment.hideSoftKeyboard() {
    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
}

/**
 * Keyboard management: shows the software keyboard for the current view.
 */
fun Fragment.showSoftKeyBoard() {
    // Does nothing when the fragment has no view or no activity.
    view?.let { activity?.showSoftKeyBoard(it) }
}
