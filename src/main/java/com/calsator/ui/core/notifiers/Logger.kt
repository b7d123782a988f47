package com.calsator.ui.core.notifiers

import android.util.Log
import com.calsator.ui.core.utils.isNull

object Logger {
    fun debug(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable.isNull()) Log.d(tag, message) else Log.d(tag, message, throwable!!)
    }

    fun error(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable.isNull()) Log.e(tag, message) else Log.e(tag, message, throwable!!)
    }

    fun info(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable.isNull()) Log.i(tag, message) else Log.i(tag, message, throwable!!)
    }

    fun verbose(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable.isNull()) Log.v(tag, message) else Log.v(tag, message, throwable!!)
    }

    fun warning(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable.isNull()) Log.w(tag, message) else Log.w(tag, message, throwable!!)
    }
}
