/*
 * Forwards a picked file to the screen as an add-file dialog event, adding the store's profile id
 * to the intent's own data.
 */
package com.calsator.ui.features.player.details.screen.actions.documents

import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.features.player.details.screen.PlayerDetailsEvent
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

data class ShowAddFileDialog(
    val file: PickedFile,
    val withName: String? = null,
    val documentId: String,
) : PlayerDetailsIntent {
    override fun reduce(store: PlayerDetailsStore) {
        with(store) {
            // The store's state is not changed here; only the event is sent, with withName passed
            // through as given, possibly null.
            store.sendEvent(PlayerDetailsEvent.ShowAddFileDialog(file, withName, documentId, store.profileId))
        }
    }
}
