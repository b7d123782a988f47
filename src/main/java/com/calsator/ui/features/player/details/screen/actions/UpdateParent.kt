/*
 * Intent that emits an UpdateParent event through the store, carrying only the parent's id rather
 * than the whole Parent object the intent holds.
 */
package com.calsator.ui.features.player.details.screen.actions

import com.calsator.domain.models.players.Parent
import com.calsator.ui.features.player.details.screen.PlayerDetailsEvent
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.PlayerDetailsViewModel

data class UpdateParent(val parent: Parent) : PlayerDetailsIntent {
    override fun PlayerDetailsViewModel.executeOn(store: PlayerDetailsStore) {
        store.sendEvent(store, PlayerDetailsEvent.UpdateParent(parent.id))
    }
}
