/*
 * Fetches team field definitions and stores them locally through DatabaseManager in one insert.
 */
package com.calsator.data.remote.services

import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.local.entities.TeamFieldEntity
import com.calsator.data.remote.api.team.TeamAPILegacy
import com.calsator.data.remote.dtos.responses.toEntity
import com.calsator.data.repositories.managers.UserDataManager

class TeamFieldsService (private val teamAPI: TeamAPILegacy) {
    suspend fun fetchTeamFields() {
        val response = teamAPI.getFields()

        val extraFieldsId = UserDataManager.currentTeamId

        val entities = mutableListOf<TeamFieldEntity>()
        response.forEach {
            entities.add(
                it.toEntity(if (it.isExtraField) extraFieldsId else -1)
            )
        }

        DatabaseManager.insertTeamFields(entities)
    }
}
