package com.calsator.ui.features.team.home

/**
 * Hides the tutorial close confirmation dialog and closes the tutorial.
 */
internal class TeamHomeTutorialCloseConfirm(private val viewModel: TeamHomeViewModel) : () -> Unit {
    override fun invoke() {
        // The dialog is hidden before closing, so it is already gone whatever closeTutorial does
        // next.
        viewModel.showTutorialCloseConfirmationDialog.value = false
        viewModel.closeTutorial()
    }
}
