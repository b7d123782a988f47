/*
 * Click callback that forwards a tap on the right segment to viewModel.didClickRight.
 */
package com.calsator.ui.features.team.list

internal class SegmentedControlRightClickLambda(
    private val viewModel: TeamListViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.didClickRight()
}
