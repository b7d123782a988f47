/*
 * Receives notifications when a chronometer starts, a game starts, or a numbered period ends.
 */
package com.calsator.android.event.livestats.viewholders

interface LiveStatsChronometerCallback {
    fun onChronometerStarted()
    fun onStartOfGame()
    fun onEndOfPeriod(period: Int)
}
