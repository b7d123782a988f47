/*
 * Wrapper over android.util.Log with one method per log level; each forwards tag and message to
 * the matching Log call and lets callers leave out the throwable.
 */
package com.calsator.android.utils.notifier

import android.util.Log
import com.calsator.android.utils.isNull

object Logger {

    fun debug(tag: String, message: String, throwable: Throwable? = null) {
        // The branch picks the Log overload: the three-argument form, which attaches the
        // throwable, is used only when isNull() is false for it.
        if (throwable.isNull()) {
            Log.d(tag, message)
        } else {
            Log.d(tag, message, throwable)
        }
    }

    fun error(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable.isNull()) {
            Log.e(tag, message)
        } else {
            Log.e(tag, message, throwable)
        }
    }

    fun info(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable.isNull()) {
            Log.i(tag, message)
        } else {
            Log.i(tag, message, throwable)
        }
    }

    fun verbose(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable.isNull()) {
            Log.v(tag, message)
        } else {
            Log.v(tag, message, throwable)
        }
    }

    fun warning(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable.isNull()) {
            Log.w(tag, message)
        } else {
            Log.w(tag, message, throwable)
        }
    }

}
