/*
 * Handles a deletion request without deleting anything. It sends an event asking the screen to
 * show a delete dialog, and passes the whole unavailability so the dialog has the item it
 * concerns.
 */
package com.calsator.ui.features.player.details.screen.actions.unavailabilities

import com.calsator.domain.models.PlayerUnavailability
import com.calsator.ui.features.player.details.screen.PlayerDetailsEvent
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

data class RequestUnavailabilityDeletion(
    val unavailability: PlayerUnavailability
) : PlayerDetailsIntent {

    override fun reduce(store: PlayerDetailsStore) {
        with(store) {
            sendEvent(PlayerDetailsEvent.ShowDeleteUnavailabilityDialog(unavailability))
        }
    }
}
