package com.calsator.android.broadcast

/**
 * Implemented by whatever reloads or closes the live stats on request.
 */
interface RefreshLiveStatsCallback {
    fun requestLiveStatsRefresh()
    fun requestLiveStatsClosing()
}
