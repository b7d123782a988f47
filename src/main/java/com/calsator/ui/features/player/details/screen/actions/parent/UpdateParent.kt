/*
 * Turns a request to edit a parent into a navigation event for the screen. Only the parent's id is
 * put into the event, so the destination receives nothing else from this parent object.
 */
package com.calsator.ui.features.player.details.screen.actions.parent

import com.calsator.domain.models.players.Parent
import com.calsator.ui.features.player.details.screen.PlayerDetailsEvent
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

data class UpdateParent(val parent: Parent) : PlayerDetailsIntent {

    override fun reduce(store: PlayerDetailsStore) {
        with(store) {
            sendEvent(PlayerDetailsEvent.NavigateToUpdateParent(parentId = parent.id))
        }
    }
}
