/*
 * Navigates to the document preview screen, passing the document id and the store's profile id in
 * a Bundle.
 */
package com.calsator.ui.features.player.details.screen.actions.documents

import android.os.Bundle
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

data class OpenDocumentPreview(val documentId: String) : PlayerDetailsIntent {

    override fun reduce(store: PlayerDetailsStore) {
        NavigationManager.goTo(
            Destination.DOCUMENT_PREVIEW,
            bundle = Bundle().apply {
                putString("document_id", documentId)
                // The profile id is stored with putInt and the document id with putString, so each
                // must be read back from the bundle with the matching getter.
                putInt("profile_id", store.profileId)
            }
        )
    }
}
