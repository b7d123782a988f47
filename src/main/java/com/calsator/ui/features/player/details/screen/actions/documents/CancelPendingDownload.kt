/*
 * Clears the store's pending download; as a data object it carries no parameters.
 */
package com.calsator.ui.features.player.details.screen.actions.documents

import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

data object CancelPendingDownload : PlayerDetailsIntent {
    override fun reduce(store: PlayerDetailsStore) {
        store.pendingDownload = null
    }
}
