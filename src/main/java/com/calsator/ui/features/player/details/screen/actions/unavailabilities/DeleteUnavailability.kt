/*
 * Deletes one unavailability of the store's current profile in the background. The repository
 * comes from Koin, and the call runs in a coroutine started in the store's own scope.
 */
package com.calsator.ui.features.player.details.screen.actions.unavailabilities

import com.calsator.domain.models.PlayerUnavailability
import com.calsator.domain.repositories.UnavailabilitiesRepository
import com.calsator.ui.core.utils.launchSafe
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent
import org.koin.core.component.inject

data class DeleteUnavailability(
    val unavailability: PlayerUnavailability
) : PlayerDetailsIntent {

    /**
     * Delegated with Koin's inject, so the repository is looked up lazily on first access inside
     * reduce.
     */
    private val unavailabilitiesRepository: UnavailabilitiesRepository by inject()

    override fun reduce(store: PlayerDetailsStore) {
        with(store) {
            // reduce returns at once and changes no store state itself; the delete runs later
            // inside storeScope and is bound to that scope's lifetime.
            storeScope.launchSafe {
                unavailabilitiesRepository.deleteUnavailability(unavailability.id, profileId)
            }
        }
    }
}
