/*
 * Deletes one document of the store's profile through the injected repository, in a coroutine
 * started on the store's scope.
 */
package com.calsator.ui.features.player.details.screen.actions.documents

import com.calsator.domain.repositories.documents.DocumentRepository
import com.calsator.ui.core.utils.launchSafe
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent
import org.koin.core.component.inject

data class DeleteDocument(
    val documentId: String,
) : PlayerDetailsIntent {

    private val documentRepository: DocumentRepository by inject()

    override fun reduce(store: PlayerDetailsStore) {
        // reduce returns before the deletion finishes and does not change store state itself.
        store.storeScope.launchSafe {
            documentRepository.deleteDocument(store.profileId, documentId)
        }
    }
}
