/*
 * Listener for chronometer milestones: the timer started, a numbered period ended, and the game
 * started.
 */
package com.calsator.android.core.event.livestats.viewholders

interface LiveStatsChronometerCallback {

    fun onChronometerStarted()

    fun onEndOfPeriod(period: Int)

    fun onStartOfGame()

}
