/*
 * Click callback that forwards every invocation to the view model's handleFirstClick.
 */
package com.calsator.ui.features.onboarding.team.join

internal class CodeContentFirstClick(private val viewModel: JoinTeamViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleFirstClick()
    }
}
