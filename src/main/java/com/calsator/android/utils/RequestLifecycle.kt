package com.calsator.android.utils

/**
 * A screen that shows the state of its network requests.
 */
interface RequestLifecycle {
    fun onStartLoading()
    fun onStopLoading()
    fun onRequestFailure()
}
