/*
 * Feeds a caller-supplied callback with championship season categories, reading them from the
 * local database and refreshing that table from the network. Construction starts both loads. The
 * database observer passes each non-null list to the callback, so a refreshed table reaches the
 * callback through the observer rather than directly.
 */
package com.calsator.ui.features.team.home

import android.content.Context
import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.SeasonCategory
import com.calsator.ui.core.utils.doDelayed
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isTrue

class TeamHomeRepository(private val context: Context,
                         private val didLoadChampionships: (List<SeasonCategory>) -> Unit) {
    init {
        loadChampionshipsFromDB()
        loadChampionshipsFromAPI()
    }
    private fun loadChampionshipsFromDB() {
        // observeForever has no lifecycle owner, so this observer stays registered while the
        // LiveData lives.
        DatabaseManager.championships.observeForever {
            if (it != null) {
                didLoadChampionships.invoke(it)
            }
        }
    }fun loadChampionshipsFromAPI() {
        if (UserDataManager.team?.sport?.isGeneric.isTrue.not() && NetworkManager.isBlocked.not()) {
            context.fetchData(
                request = { NetworkManager.teamAPI.getSeasonCategories() }
            ) { response ->
                if(response.isSuccess) {
                    val championships = mutableListOf<SeasonCategory>()
                    response.getOrThrow().items.forEach { item ->
                        if(item.isChampionship && item.isCurrent) {
                            championships.add(item)
                        }
                    }
                    // The table is cleared on any successful response, so an empty filtered result
                    // leaves it empty with no insert.
                    DatabaseManager.clearChampionshipsTable()
                    // Insert after a short delay, once the table clear has been issued.
                    if (championships.isNotEmpty()) {
                        doDelayed(delayMillis = 100L) {
                            DatabaseManager.insertChampionships(*championships.toTypedArray())
                        }
                    }
                }
            }
        }
    }
}
