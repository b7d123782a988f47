package com.calsator.ui.features.team.home

/**
 * Hides the tutorial close confirmation dialog.
 */
internal class TeamHomeTutorialDismiss(private val viewModel: TeamHomeViewModel) : () -> Unit {
    override fun invoke() {
        // Dismissing only hides the dialog; the tutorial stays open.
        viewModel.showTutorialCloseConfirmationDialog.value = false
    }
}
