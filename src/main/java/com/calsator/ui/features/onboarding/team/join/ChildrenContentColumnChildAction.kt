/*
 * Click handler bound to one children container; it passes that container to the view model's
 * didSelectChildren.
 */
package com.calsator.ui.features.onboarding.team.join

internal class ChildrenContentColumnChildAction(
    private val viewModel: JoinTeamViewModel,
    private val childrenContainer: JoinTeamViewModel.ChildrenContainer
): () -> Unit {
    override fun invoke() {
        viewModel.didSelectChildren(container = childrenContainer)
    }

}
