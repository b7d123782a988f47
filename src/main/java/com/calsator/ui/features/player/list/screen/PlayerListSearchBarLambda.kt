/*
 * Shows the search bar filled with the current query from the UI state. Each text change goes to
 * the view model as a search action.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calsator.ui.core.views.composables.SearchBar

internal class PlayerListSearchBarLambda(
    val state: PlayerListUIState,
    val viewModel: PlayerListViewModel
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        val viewModel = this@PlayerListSearchBarLambda.viewModel
        SearchBar(
            query = this@PlayerListSearchBarLambda.state.searchQuery,
            onQueryChange = remember(viewModel) {
                PlayerListSearchLambda(
                    viewModel = viewModel
                )
            }
        )
    }
}
