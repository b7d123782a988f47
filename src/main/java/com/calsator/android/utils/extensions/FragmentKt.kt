/*
 * Fragment helpers that hide or show the soft keyboard. Both do nothing when the fragment has no
 * activity or no view, as before its view is created or after it is detached.
 */
package com.calsator.android.utils.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Fragment.hideSoftKeyboard() {
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(this.view?.rootView?.windowToken, 0)
}

fun Fragment.showSoftKeyBoard() {
    this.view?.let {
        this.activity?.let { activity ->
            activity.showSoftKeyBoard(it)
        }
    }
}
