/*
 * Passes a click to the view model as the invite-players action; the click carries no arguments.
 */
package com.calsator.ui.features.player.list.screen

import com.calsator.ui.features.player.list.screen.actions.OnInvitePlayersClicked

internal class PlayerListInvitePlayersLambda(
    val viewModel: PlayerListViewModel
) : Function0<Unit> {
    override fun invoke() {
        this.viewModel.handleAction(action = OnInvitePlayersClicked)
    }
}
