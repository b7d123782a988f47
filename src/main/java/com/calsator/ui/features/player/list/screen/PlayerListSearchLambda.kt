/*
 * Wraps each new query string in a search action and passes it to the view model.
 */
package com.calsator.ui.features.player.list.screen

import com.calsator.ui.features.player.list.screen.actions.OnSearch

internal class PlayerListSearchLambda(
    val viewModel: PlayerListViewModel
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        this.viewModel.handleAction(action = OnSearch(query = query))
    }
}
