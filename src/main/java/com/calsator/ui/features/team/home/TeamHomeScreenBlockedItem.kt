/*
 * Lazy-list item that shows BlockedContent with the current blocking text and passes its actions
 * on to onAction.
 */
package com.calsator.ui.features.team.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

private class TeamHomeScreenBlockedItem(
    private val onAction: (TeamHomeViewModel.UIAction) -> Unit,
    private val modelDelegate: State<TeamHomeViewModel.UIState>,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The !! means this item may only be emitted while blockingText is set, since a null
        // throws NullPointerException during composition.
        BlockedContent(
            blockingText = modelDelegate.value.blockingText!!,
            onAction = onAction,
        )
    }
}
