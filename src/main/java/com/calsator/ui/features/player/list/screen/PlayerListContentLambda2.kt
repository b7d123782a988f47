/*
 * A shared no-op handler that ignores any player list action passed to it.
 */
package com.calsator.ui.features.player.list.screen

import com.calsator.ui.features.player.list.screen.actions.PlayerListAction

internal object PlayerListContentLambda2 : Function1<PlayerListAction, Unit> {
    override fun invoke(action: PlayerListAction) {}
}
