/*
 * Lazy-list item that renders PlayersContent from the current playerListState and forwards actions
 * to onAction. The state is read through the State holder during composition, so the item
 * recomposes when it changes.
 */
package com.calsator.ui.features.team.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

private class TeamHomeScreenPlayersItem(
    private val onAction: (TeamHomeViewModel.UIAction) -> Unit,
    private val modelDelegate: State<TeamHomeViewModel.UIState>,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        PlayersContent(
            model = modelDelegate.value.playerListState,
            onAction = onAction,
        )
    }
}
