/*
 * Four overloads post a Toaster call to the main looper so that callers on any thread can request
 * a toast. Each call builds a fresh Handler for this.
 */
package com.calsator.android.utils.extensions

import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import com.calsator.android.utils.notifier.Toaster

/* Toaster */

fun toastOnUIThread(@StringRes messageRes: Int, duration: Int) {
    // post only queues the work, even when called on the main thread, so the toast is requested
    // after the caller returns rather than inline.
    Handler(Looper.getMainLooper()).post {
        Toaster.toast(messageRes, duration)
    }
}

fun toastOnUIThread(@StringRes messageRes: Int) {
    Handler(Looper.getMainLooper()).post {
        Toaster.toast(messageRes)
    }
}

fun toastOnUIThread(message: String, duration: Int) {
    Handler(Looper.getMainLooper()).post {
        Toaster.toast(message, duration)
    }
}

fun toastOnUIThread(message: String) {
    Handler(Looper.getMainLooper()).post {
        Toaster.toast(message)
    }
}
