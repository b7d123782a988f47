/*
 * Fetches a download link for one document on the player's profile. When the link is for the
 * latest version, it downloads the file and sends a success snackbar with the file's name.
 * RequestDocumentDownload stores this intent as pending, and ExecutePendingDownload reduces it
 * after the permission check.
 */
package com.calsator.ui.features.player.details.screen.actions.documents

import com.calsator.domain.models.players.DocumentValue
import com.calsator.domain.repositories.documents.DocumentRepository
import com.calsator.domain.repositories.documents.DocumentVersion
import com.calsator.CalsaTorApp
import com.calsator.ui.core.extensions.models.findDocumentById
import com.calsator.ui.core.utils.FilePayload
import com.calsator.ui.core.utils.downloadFileAsync
import com.calsator.ui.core.utils.launchSafe
import com.calsator.ui.features.player.details.common.SnackbarEvent
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent
import org.koin.core.component.inject

data class DownloadDocument(val documentId: String) : PlayerDetailsIntent {

    /**
     * Koin's inject is lazy, so the repository is resolved on first use inside getData. Because
     * the field is outside the primary constructor, it is left out of equals and hashCode.
     */
    private val documentRepository by inject<DocumentRepository>()

    override fun reduce(store: PlayerDetailsStore) {
        // A missing document, or content that is not a DocumentValue, returns before any request
        // is made.
        val document = store.memberSheet.profile.findDocumentById(documentId) ?: return
        val content = document.content.value as? DocumentValue ?: return

        with(store) {
            store.collectData(
                getData = {
                    documentRepository.getDownloadLinkOfDocument(documentId = documentId, profileId = store.profileId)
                },
                onSuccess = { result ->
                    result.onSuccess { linkOfDocument ->
                        // Only the latest version of the document is downloaded
                        if (linkOfDocument.version == DocumentVersion.Latest) {
                            store.storeScope.launchSafe {
                                val filePayload = FilePayload(
                                    fileName = (document.content.value as DocumentValue).documentName,
                                    withExtension = false,
                                    url = linkOfDocument.url,
                                )
                                CalsaTorApp.applicationContext.downloadFileAsync(filePayload = filePayload)
                                // Sent only after downloadFileAsync returns inside the launched
                                // coroutine, using the same name the payload was built with.
                                store.sendEvent(SnackbarEvent.ShowDownloadSuccessSnackbar(filePayload.fileName))
                            }
                        }
                    }
                }
            )
        }
    }
}
