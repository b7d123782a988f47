/*
 * Runs the intent stored as the pending download, if any, against the same store.
 */
package com.calsator.ui.features.player.details.screen.actions.documents

import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

data object ExecutePendingDownload : PlayerDetailsIntent {
    override fun reduce(store: PlayerDetailsStore) {
        store.pendingDownload?.reduce(store)
        // Cleared after running, so a second call finds null and does nothing.
        store.pendingDownload = null
    }
}
