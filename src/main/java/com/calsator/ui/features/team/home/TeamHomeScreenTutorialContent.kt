/*
 * AnimatedVisibility content that shows the tutorials list as cards, with a close button that
 * sends CloseTutorialCards through onAction.
 */
package com.calsator.ui.features.team.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calsator.ui.core.views.composables.TutorialContent

private class TeamHomeScreenTutorialContent(
    private val onAction: (TeamHomeViewModel.UIAction) -> Unit,
) : @Composable ((AnimatedVisibilityScope) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        TutorialContent(
            tutorialList = tutorials,
            onCloseAction = remember(onAction) { TeamHomeScreenCloseTutorialAction(onAction) },
        )
    }
}
