/*
 * Starts a document download in two steps: it stores a DownloadDocument as pending, then asks for
 * a check of the file storage permissions.
 */
package com.calsator.ui.features.player.details.screen.actions.documents

import com.calsator.ui.core.utils.AndroidPermissionsEvent
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

data class RequestDocumentDownload(val documentId: String) : PlayerDetailsIntent {
    override fun reduce(store: PlayerDetailsStore) {
        with(store) {
            // The download runs once the storage permissions have been checked
            store.pendingDownload = DownloadDocument(documentId = documentId)
            store.sendEvent(AndroidPermissionsEvent.CheckIfFileStorageAccessPermissionsAreGranted)
        }
    }
}
