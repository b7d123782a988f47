package com.calsator.android.utils

import com.calsator.android.data.ws.model.Team

/**
 * Implementations receive the team picked in the team switch dialog, after cached data has been
 * dropped.
 */
interface OnTeamChangedCallback {

    /**
     * Called when user selected a team.
     *
     * @param selectedTeam The selectedTeam.
     */
    fun didSelectTeam(selectedTeam: Team)
}
