/*
 * Loads the chore templates offered when creating a chore. It exposes the templates held by the
 * local database, and on construction it requests team data over the network and stores the
 * returned templates locally. It also drives the loader and empty-state flags.
 */
package com.calsator.ui.features.event.chores.creation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.ui.core.utils.fetchData

class CreateChoreViewModel(application: Application) : AndroidViewModel(application) {

    val allChoreTemplates = DatabaseManager.choreTemplates
    val btnValidateIsEnable = MutableLiveData<Boolean>()
    val loaderVisibility = MutableLiveData<Boolean>()
    val emptyVisibility = MutableLiveData<Boolean>()

    init {
        loadChoreTemplates()
    }

    fun loadChoreTemplates() {
        // The loader shows only when nothing is cached yet, so cached templates stay visible while
        // the refresh runs.
        loaderVisibility.value = allChoreTemplates.value.isNullOrEmpty()
        emptyVisibility.value = false
        fetchData(
            getData = {
                NetworkManager.teamAPI.getTeamsData()
            },
            onSuccess = {
                loaderVisibility.value = false
                it.onSuccess { teamConfigurationResponse ->
                    DatabaseManager.insertChoreTemplate(
                        *teamConfigurationResponse.choreTemplates.toTypedArray()
                    )
                }
                emptyVisibility.value = allChoreTemplates.value.isNullOrEmpty()
            }
        )
    }
}
