/*
 * Builds an error modal from the given parent and the profile currently held in the store's member
 * sheet, then sends that modal to the screen as an event.
 */
package com.calsator.ui.features.player.details.screen.actions.parent

import com.calsator.domain.models.players.Parent
import com.calsator.ui.core.extensions.models.getErrorModal
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

data class ShowParentErrorModal(val parent: Parent) : PlayerDetailsIntent {
    override fun reduce(store: PlayerDetailsStore) {
        with(store) {
            // The profile is read from memberSheet at dispatch time, so the modal reflects
            // whichever profile the store holds then.
            val errorModal = getErrorModal(parent, memberSheet.profile)
            sendEvent(errorModal)
        }
    }
}
