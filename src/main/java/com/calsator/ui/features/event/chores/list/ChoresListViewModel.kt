/*
 * Holds the chore list that the list screen observes, along with flags for showing the loader and
 * the content, and starts a repository fetch as soon as it is created.
 */
package com.calsator.ui.features.event.chores.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calsator.data.local.db.DatabaseManager
import com.calsator.domain.repositories.ChoresRepository
import com.calsator.ui.core.utils.fetchData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChoresListViewModel(application: Application): AndroidViewModel(application), KoinComponent {

    private val choresRepository: ChoresRepository by inject()

    val contentVisibility = MutableLiveData<Boolean>()
    val loaderVisibility = MutableLiveData<Boolean>()
    val allChores = DatabaseManager.chores

    init {
        loadChores()
    }

    private fun loadChores() {
        // The loader shows only when no chores are held yet (null or empty); with stored chores
        // the list appears at once while the fetch runs.
        loaderVisibility.value = allChores.value.isNullOrEmpty()
        // The second callback clears the loader flag when fetchData calls it.
        fetchData({ choresRepository.fetchChores() }, { loaderVisibility.apply { value = false } })
    }

}
