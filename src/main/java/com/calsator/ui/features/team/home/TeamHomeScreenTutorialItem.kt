/*
 * Lazy-list item that shows the coach tutorial while hasCoachTutorial is true in the UI state and
 * animates it away once the flag turns false. The flag is read through the State holder during
 * composition, so a change to it drives the animation.
 */
package com.calsator.ui.features.team.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment

private class TeamHomeScreenTutorialItem(
    private val modelDelegate: State<TeamHomeViewModel.UIState>,
    private val onAction: (TeamHomeViewModel.UIAction) -> Unit,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        AnimatedVisibility(
            visible = modelDelegate.value.hasCoachTutorial,
            enter = EnterTransition.None,
            exit = shrinkVertically(shrinkTowards = Alignment.Top),
            content = TeamHomeScreenTutorialContent(onAction),
        )
    }
}
