/*
 * Sends chore changes through the chores API and copies each result into the local database
 * through DatabaseManager. The local write happens only after the remote call returns, so an
 * exception from the API leaves the database unchanged.
 */
package com.calsator.data.repositories

import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.remote.api.ChoresAPI
import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.Chore
import com.calsator.domain.repositories.ChoresRepository

class ChoresRepositoryImpl(
    private val choresAPI: ChoresAPI
) : ChoresRepository {

    override suspend fun createOrUpdate(id: Int?, name: String?, iconName: String?): Chore {
        // A null id creates a new team chore. Any other id updates that chore. Both branches store
        // the Chore the API returns.
        val chore = if (id == null) choresAPI.createTeamChore(name = name, iconName = iconName)
            else choresAPI.updateTeamChore(choreId = id, name = name, iconName = iconName)

        DatabaseManager.insertChore(chore)
        return chore
    }

    override suspend fun deleteCurrentTeamChore(chore: Chore) {
        NetworkManager.choresAPI.deleteTeamChore(choreId = chore.id)
        // The local row is removed only after the remote delete has returned without throwing.
        DatabaseManager.deleteChore(chore)
    }

    override suspend fun fetchChores(): ArrayResponse<Chore> {
        val chores = choresAPI.getTeamChores()
        // The spread operator passes every fetched item to replaceChores as varargs.
        DatabaseManager.replaceChores(*chores.items.toTypedArray())
        return chores
    }

}
