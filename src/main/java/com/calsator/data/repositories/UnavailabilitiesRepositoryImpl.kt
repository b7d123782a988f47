/*
 * Keeps a local database copy of a profile's player unavailabilities in step with the remote
 * player API. Reads return the database flow at once while a background launch refreshes it from
 * the API. Each write goes to the API first, then changes the local store, then re-fetches the
 * profile fields.
 */
package com.calsator.data.repositories

import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.remote.api.PlayerAPI
import com.calsator.data.remote.services.ProfileFieldsService
import com.calsator.domain.models.PlayerUnavailability
import com.calsator.domain.models.toApiBody
import com.calsator.domain.repositories.UnavailabilitiesRepository
import com.calsator.ui.core.utils.launchSafe
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UnavailabilitiesRepositoryImpl(
    private val playerAPI: PlayerAPI,
    private val profileFieldsService: ProfileFieldsService
) : UnavailabilitiesRepository {

    override suspend fun fetchUnavailabilities(profileId: Int): Flow<List<PlayerUnavailability>> {
        // The refresh runs in the caller's coroutine context, and the function returns the flow
        // without waiting for it to finish.
        CoroutineScope(coroutineContext).launchSafe {
            val nextFixtures = playerAPI.getUnavailabilities(
                profileId = profileId
            )
            nextFixtures.items.let {
                DatabaseManager.insertUnavailabilities(*it.toTypedArray())
            }
        }
        // A null emission from the database becomes an empty list, so collectors never see null.
        return DatabaseManager.getUnavailabilities()
            .map { it ?: emptyList() }
    }

    override suspend fun createUnavailability(unavailability: PlayerUnavailability, profileId: Int) {
        // After creating, the full list is re-fetched and inserted instead of the passed object,
        // so the local copy holds the API's version of the items.
        playerAPI.createUnavailability(
            profileId = profileId,
            body = unavailability.toApiBody()
        )
        // Refresh local database
        playerAPI.getUnavailabilities(profileId = profileId)
            .items
            .let { DatabaseManager.insertUnavailabilities(*it.toTypedArray()) }
        profileFieldsService.fetchProfileFields(
            profileId = profileId
        )
    }

    override suspend fun deleteUnavailability(unavailabilityId: Int, profileId: Int) {
        // The API call comes first; if it throws, the local row and profile fields stay untouched.
        playerAPI.deleteUnavailability(
            profileId = profileId,
            unavailabilityId = unavailabilityId
        )
        // Refresh local database
        DatabaseManager.deleteUnavailability(
            unavailabilityId = unavailabilityId
        )
        profileFieldsService.fetchProfileFields(
            profileId = profileId
        )
    }

    override suspend fun updateUnavailability(unavailability: PlayerUnavailability, profileId: Int) {
        // The local row is updated from the passed object, not from a server response.
        playerAPI.updateUnavailability(
            profileId = profileId,
            id = unavailability.id,
            body = unavailability.toApiBody()
        )
        // Refresh local database
        DatabaseManager.updateAvailability(unavailability)
        profileFieldsService.fetchProfileFields(
            profileId = profileId
        )
    }
}
