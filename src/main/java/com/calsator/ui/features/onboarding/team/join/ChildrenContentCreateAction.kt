/*
 * Click handler that forwards to the view model's createNewChildren, with no arguments.
 */
package com.calsator.ui.features.onboarding.team.join

internal class ChildrenContentCreateAction(
    private val viewModel: JoinTeamViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.createNewChildren()
    }

}
