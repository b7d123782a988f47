/*
 * Declares the two row events a team list screen handles: selecting a team and pressing its more
 * button.
 */
package com.calsator.android.team.list

import com.calsator.android.data.ws.model.Team

interface TeamSelectionCallback {
    fun didSelectTeam(team: Team)
    fun didClickMoreButtonForTeam(team: Team)
}
