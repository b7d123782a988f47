/*
 * Callback that closes the team-choice pop-up by clearing showTeamChoicePopUp on the view model.
 */
package com.calsator.android.account

internal class DismissTeamChoiceAction(proxyTo: DeleteAccountViewModel) : () -> Unit {

    private val viewModel = proxyTo

    override fun invoke() {
        viewModel.showTeamChoicePopUp.value = false
    }
}
