/*
 * Click callback that sends CloseTutorialCards to onAction each time it runs.
 */
package com.calsator.ui.features.team.home

private class TeamHomeScreenCloseTutorialAction(
    private val onAction: (TeamHomeViewModel.UIAction) -> Unit,
) : (() -> Unit) {
    override fun invoke() {
        onAction(TeamHomeViewModel.UIAction.CloseTutorialCards)
    }
}
