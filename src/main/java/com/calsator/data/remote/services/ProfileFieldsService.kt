/*
 * Pulls profile field values from the team API and caches them through DatabaseManager. The
 * getters read only that cache, after refreshing one profile first if asked.
 */
package com.calsator.data.remote.services

import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.local.entities.ProfileFieldEntity
import com.calsator.data.remote.api.team.TeamAPI
import com.calsator.data.remote.dtos.responses.toEntities

class ProfileFieldsService (
    private val teamAPI: TeamAPI,
) {
    suspend fun fetchProfileFieldsOfTheTeam() {
        val response = teamAPI.getAllProfileFields()

        // Each response item may expand to several entities, so all of them are flattened into one
        // list for a single insert. This is the only path that inserts with isForce = true.
        val entities = mutableListOf<ProfileFieldEntity>().apply {
            response.forEach {
                addAll(it.toEntities())
            }
        }

        DatabaseManager.insertProfileFields(isForce = true, entities)
    }

    suspend fun fetchProfileFields(profileId: Int) {
        val response = teamAPI.getProfileFieldsById(profileId = profileId)

        DatabaseManager.insertProfileFields(isForce = false, response.toEntities())
    }

    suspend fun updateProfileFields(profileId: Int, fields: Map<String, Any>) {
        val response = teamAPI.updateProfileFields(profileId = profileId, fields = fields)
        // If converting the response throws, the submitted map is stored as entities instead, so
        // the cache still holds the update. Failures of the API call itself are outside the try
        // and propagate.
        try {
            val entities = response.toEntities()
            DatabaseManager.insertProfileFields(isForce = false, entities)
        } catch (e: Exception) {
            DatabaseManager.insertProfileFields(isForce = false, fields.toEntities(profileId = profileId))
        }
    }

    suspend fun getProfileEmail(
        profileId: Int,
        forceRefresh: Boolean = false
    ): String {
        // Without forceRefresh no network call is made and the cached value is returned, however
        // old it is.
        if (forceRefresh) {
            fetchProfileFields(profileId)
        }

        return DatabaseManager.getEmailOfProfile(profileId)
    }

    suspend fun getProfileFirstName(profileId: Int, forceRefresh: Boolean = false) : String {
        if (forceRefresh) {
            fetchProfileFields(profileId)
        }

        return DatabaseManager.getFirstNameOfProfile(profileId)
    }

    suspend fun getProfileLastName(profileId: Int, forceRefresh: Boolean = false) : String {
        if (forceRefresh) {
            fetchProfileFields(profileId)
        }

        return DatabaseManager.getLastNameOfProfile(profileId)
    }
}
