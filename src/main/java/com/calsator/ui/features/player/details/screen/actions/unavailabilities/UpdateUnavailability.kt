/*
 * Reopens the unavailability creation flow with an existing unavailability and the store's profile
 * id. CreateUnavailability uses the same NavigationManager entry point but passes only the profile
 * id.
 */
package com.calsator.ui.features.player.details.screen.actions.unavailabilities

import com.calsator.domain.models.PlayerUnavailability
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

data class UpdateUnavailability(val unavailability: PlayerUnavailability) : PlayerDetailsIntent {

    override fun reduce(store: PlayerDetailsStore) {
        NavigationManager.startCreateUnavailability(
            unavailability = unavailability,
            profileId = store.profileId
        )
    }
}
