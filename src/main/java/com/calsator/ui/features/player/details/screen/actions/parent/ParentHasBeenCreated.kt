/*
 * Reducer for the point after a parent has been created: it changes no state and only sends a
 * one-off event that moves the screen to the parent tab.
 */
package com.calsator.ui.features.player.details.screen.actions.parent

import com.calsator.ui.features.player.details.screen.PlayerDetailsEvent
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

data object ParentHasBeenCreated : PlayerDetailsIntent {

    override fun reduce(store: PlayerDetailsStore) {
        with(store) {
            sendEvent(PlayerDetailsEvent.NavigateToParentTab)
        }
    }
}
