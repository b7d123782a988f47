/*
 * Intent that opens the unavailability creation flow with an existing record, through the same
 * NavigationManager entry as CreateUnavailability, passing the record alongside the store's
 * profile id.
 */
package com.calsator.ui.features.player.details.screen.actions

import com.calsator.domain.models.PlayerUnavailability
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.PlayerDetailsViewModel

data class UpdateUnavailability(val unavailability: PlayerUnavailability) : PlayerDetailsIntent {
    override fun PlayerDetailsViewModel.executeOn(store: PlayerDetailsStore) {
        NavigationManager.startCreateUnavailability(unavailability, profileId = store.profileId)
    }
}
