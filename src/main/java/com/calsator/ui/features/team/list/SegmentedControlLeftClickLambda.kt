package com.calsator.ui.features.team.list

internal class SegmentedControlLeftClickLambda(
    private val viewModel: TeamListViewModel,
) : () -> Unit {
    /**
     * Passes the left segment tap straight to the view model.
     */
    override fun invoke() = viewModel.didClickLeft()
}
