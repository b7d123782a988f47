/*
 * Dismiss callback that hides the team-choice pop-up through the view model.
 */
package com.calsator.ui.features.account.deletion

class TeamChoiceDismissAction(private val viewModel: DeleteAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showTeamChoicePopUp.value = false
    }
}
