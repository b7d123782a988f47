/*
 * Wraps the view model as a one-argument function, so each PlayerListAction passed in goes
 * straight to handleAction.
 */
package com.calsator.ui.features.player.list.screen

import com.calsator.ui.features.player.list.screen.actions.PlayerListAction

internal class ActionHandler(
    private val viewModel: PlayerListViewModel
) : Function1<PlayerListAction, Unit> {
    override fun invoke(action: PlayerListAction) {
        viewModel.handleAction(action)
    }
}
