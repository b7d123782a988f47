/*
 * Opens the unavailability creation flow for the profile shown on this screen. It calls the global
 * NavigationManager directly rather than emitting a store event.
 */
package com.calsator.ui.features.player.details.screen.actions.unavailabilities

import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

data object CreateUnavailability : PlayerDetailsIntent {

    override fun reduce(store: PlayerDetailsStore) {
        NavigationManager.startCreateUnavailability(profileId = store.profileId)
    }
}
