/*
 * Lets a player picker report a chosen player with an optional missed flag, a skip, or a
 * dismissal.
 */
package com.calsator.android.event.livestats.fragments

interface LiveStatsChoosePlayerCallback {
    fun didSelectPlayer(playerId: Int, isMissed: Boolean? = null)
    fun didSkipPlayerChoice()
    fun onDismiss()
}
