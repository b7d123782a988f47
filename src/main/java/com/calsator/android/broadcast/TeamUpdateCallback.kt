/*
 * Implemented by whatever must refresh after the current team changes.
 */
package com.calsator.android.broadcast

interface TeamUpdateCallback {
    fun didUpdateCurrentTeam()
}
