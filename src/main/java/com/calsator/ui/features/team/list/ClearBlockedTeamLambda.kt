/*
 * Callback that clears the view model's blocked club team by setting it to null.
 */
package com.calsator.ui.features.team.list

internal class ClearBlockedTeamLambda(
    private val viewModel: TeamListViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.blockedClubTeam.value = null
    }
}
