/*
 * Intent that deletes nothing itself; it emits a DeleteUnavailability event carrying the chosen
 * record through the store, leaving whoever consumes the store's events to act on it.
 */
package com.calsator.ui.features.player.details.screen.actions

import com.calsator.domain.models.PlayerUnavailability
import com.calsator.ui.features.player.details.screen.PlayerDetailsEvent
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.PlayerDetailsViewModel

data class RequestUnavailabilityDeletion(val unavailability: PlayerUnavailability) : PlayerDetailsIntent {
    override fun PlayerDetailsViewModel.executeOn(store: PlayerDetailsStore) {
        store.sendEvent(store,  PlayerDetailsEvent.DeleteUnavailability(unavailability))
    }
}
