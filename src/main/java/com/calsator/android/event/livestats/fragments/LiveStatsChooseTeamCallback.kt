/*
 * Lets a team picker report the chosen opponent or that it was dismissed.
 */
package com.calsator.android.event.livestats.fragments

import com.calsator.android.data.ws.model.Opponent

interface LiveStatsChooseTeamCallback {
    fun didSelectTeam(team: Opponent)
    fun onDismiss()
}
