/*
 * Passes a click to the view model as the remind-players action; the click carries no arguments.
 */
package com.calsator.ui.features.player.list.screen

import com.calsator.ui.features.player.list.screen.actions.OnRemindPlayersClicked

internal class PlayerListRemindPlayersLambda(
    val viewModel: PlayerListViewModel
) : Function0<Unit> {
    override fun invoke() {
        this.viewModel.handleAction(action = OnRemindPlayersClicked)
    }
}
