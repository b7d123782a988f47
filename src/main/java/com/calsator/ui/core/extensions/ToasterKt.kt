/*
 * Each overload hands its Toaster.toast call to doOnMainLooper, so callers on any thread can show
 * a message by resource id or text, with an optional duration passed through.
 */
package com.calsator.ui.core.extensions

import com.calsator.ui.core.notifiers.Toaster
import com.calsator.ui.core.utils.doOnMainLooper

fun toastOnUIThread(messageRes: Int) {
    doOnMainLooper {
        Toaster.toast(messageRes)
    }
}

fun toastOnUIThread(messageRes: Int, tempDuration: Int) {
    doOnMainLooper {
        Toaster.toast(messageRes, tempDuration)
    }
}

fun toastOnUIThread(message: String) {
    doOnMainLooper {
        Toaster.toast(message)
    }
}

fun toastOnUIThread(message: String, tempDuration: Int) {
    doOnMainLooper {
        Toaster.toast(message, tempDuration)
    }
}
