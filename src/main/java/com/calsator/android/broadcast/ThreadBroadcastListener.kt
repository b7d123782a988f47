/*
 * Implemented by whatever reacts to the current thread's deletion.
 */
package com.calsator.android.broadcast

interface ThreadBroadcastListener {
    fun onThreadDeleted()
}
