package com.calsator.ui.features.onboarding.team.join

/**
 * Adapts the children join request into a plain click callback.
 */
private class ChildrenContentJoinAction(
    private val viewModel: JoinTeamViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.launchChildrenJoin()
    }

}
