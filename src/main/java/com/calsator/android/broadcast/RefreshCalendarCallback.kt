package com.calsator.android.broadcast

/**
 * Implemented by whatever reloads its calendar on request.
 */
interface RefreshCalendarCallback {
    fun requestCalendarRefresh()
}
