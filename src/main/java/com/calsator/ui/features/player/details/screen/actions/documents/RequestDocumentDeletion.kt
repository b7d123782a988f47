/*
 * Asks the screen to show a delete confirmation dialog for one document on the current profile;
 * nothing is deleted here.
 */
package com.calsator.ui.features.player.details.screen.actions.documents

import com.calsator.ui.core.extensions.models.findDocumentById
import com.calsator.ui.features.player.details.screen.PlayerDetailsEvent
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

data class RequestDocumentDeletion(val documentId: String) : PlayerDetailsIntent {
    override fun reduce(store: PlayerDetailsStore) {
        with(store) {
            // An id that is not found in the profile sends no event, so no dialog appears.
            store.memberSheet.profile.findDocumentById(documentId)?.let { document ->
                store.sendEvent(PlayerDetailsEvent.ShowDeleteFileDialog(document))
            }
        }
    }
}
