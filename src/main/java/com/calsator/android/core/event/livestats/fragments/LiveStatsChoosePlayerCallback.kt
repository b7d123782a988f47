/*
 * Receives the player picked in a live-stats chooser, a skip, or a dismissal.
 */
package com.calsator.android.core.event.livestats.fragments

interface LiveStatsChoosePlayerCallback {
    fun didSelectPlayer(playerId: Int, isOpponent: Boolean? = null)
    fun didSkipPlayerChoice()
    fun onDismiss()
}
