package com.calsator.ui.features.team.information

import com.calsator.ui.core.broadcasts.TeamUpdateBroadcast

/**
 * Triggers a team update broadcast after the current team is refreshed successfully.
 */
internal object TeamInformationUpdateCurrentTeamCallback : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        // A failed refresh is ignored silently; no broadcast is sent and nothing is reported.
        if (result.isSuccess) {
            TeamUpdateBroadcast.didUpdateCurrentTeam()
        }
    }
}
