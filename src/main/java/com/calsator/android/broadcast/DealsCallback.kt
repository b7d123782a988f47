package com.calsator.android.broadcast

/**
 * Notified when the visibility of the deals is updated.
 */
interface DealsCallback {
    /**
     * Called on the main thread by LocalBroadcastManager.
     */
    fun didUpdateDealsVisibility()
}
