/*
 * A no-argument callback that broadcasts an update of the activity's current team.
 */
package com.calsator.android.team.information

import com.calsator.android.broadcast.TeamUpdateBroadcast

internal class TeamInformationLogoUpdateAction(
    private val activity: TeamInformationActivity,
) : () -> Unit {

    override fun invoke() {
        TeamUpdateBroadcast.didUpdateCurrentTeam(activity)
    }
}
