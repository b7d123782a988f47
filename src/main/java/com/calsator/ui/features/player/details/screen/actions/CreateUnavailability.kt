/*
 * Intent that starts unavailability creation for the profile held by the store; unlike
 * UpdateUnavailability, it passes only the profile id and no existing record.
 */
package com.calsator.ui.features.player.details.screen.actions

import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.PlayerDetailsViewModel

data object CreateUnavailability : PlayerDetailsIntent {
    override fun PlayerDetailsViewModel.executeOn(store: PlayerDetailsStore) {
        NavigationManager.startCreateUnavailability(profileId = store.profileId)
    }
}
