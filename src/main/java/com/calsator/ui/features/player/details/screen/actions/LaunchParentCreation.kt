/*
 * Intent that hands parent creation to the store's own navigation, rather than calling
 * NavigationManager directly as the unavailability intents do.
 */
package com.calsator.ui.features.player.details.screen.actions

import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.PlayerDetailsViewModel

data object LaunchParentCreation : PlayerDetailsIntent {
    override fun PlayerDetailsViewModel.executeOn(store: PlayerDetailsStore) {
        store.navigateToCreateParent()
    }
}
