/*
 * Callback that reports the chosen opponent team, or a dismissal.
 */
package com.calsator.android.core.event.livestats.fragments

import com.calsator.android.ws.model.Opponent

interface LiveStatsChooseTeamCallback {
    fun didSelectTeam(opponent : Opponent)
    fun onDismiss()
}
