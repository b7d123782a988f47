/*
 * Drives the stadium list screen state. The init block collects the repository's stadium stream,
 * then asks for a refresh. Each emitted response is cached and turned into a StadiumState, FAB and
 * search-bar flags, with the current search query applied. Refresh and deletion run through
 * fetchData, whose callbacks only react to failure or deletion success, so new data reaches the
 * screen only through the collected stream.
 */
package com.calsator.ui.features.team.stadium.list

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.domain.models.Stadium
import com.calsator.domain.repositories.team.TeamRepository
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.extensions.types.matchesSearchQuery
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.features.team.stadium.details.StadiumDetailsDialog
import com.calsator.ui.features.team.stadium.list.StadiumListViewModel.StadiumState.Empty
import com.calsator.ui.features.team.stadium.list.StadiumListViewModel.StadiumState.EmptyQuery
import com.calsator.ui.features.team.stadium.list.StadiumListViewModel.StadiumState.Error
import com.calsator.ui.features.team.stadium.list.StadiumListViewModel.StadiumState.InitialLoading
import com.calsator.ui.features.team.stadium.list.StadiumListViewModel.StadiumState.StadiumList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StadiumListViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * Last response from the stream. It is null until the first emission, and until then
     * handleNewResponse and handleSearchQuery return without changing state.
     */
    private var stadiumResponse: ArrayResponse<Stadium>? = null
    private val teamRepository: TeamRepository by inject()
    val stadiumState = MutableStateFlow<StadiumState>(InitialLoading)
    val showFAB = MutableStateFlow(false)
    private val isLoading = MutableStateFlow(false)
    val searchBarEnabled = MutableStateFlow(false)
    val searchQuery = MutableStateFlow("")
    val stadiumToDelete = MutableStateFlow<Stadium?>(null)
    val stadiumDeletionLoading = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            teamRepository.stadiums.collect { stadiums ->
                isLoading.value = false
                stadiumResponse = stadiums
                handleNewResponse()
            }
        }
        launchStadiumRequest()
    }

    private fun handleNewResponse() {
        val response = stadiumResponse ?: return
        val list = response.items.toList()
        showFAB.value = list.isNotEmpty() && response.pager?.canCreateStadium().isTrue
        searchBarEnabled.value = list.isNotEmpty()
        if (list.isEmpty()) {
            stadiumState.value = Empty
        } else {
            // Reapplies the saved query, so a refresh keeps the user's filter instead of showing
            // the full list.
            handleSearchQuery(searchQuery.value)
        }
    }

    // Keeps the current list visible while refreshing; otherwise shows the initial loader.
    private fun setLoading() {
        // Empty and Error count as nothing to keep, so retrying from either shows the full loader.
        if (stadiumResponse.isNull() || stadiumState.value == Empty || stadiumState.value == Error) {
            stadiumState.value = InitialLoading
        } else {
            isLoading.value = true
        }
    }

    fun handleSearchQuery(query: String) {
        searchQuery.value = query
        // The query is stored even before data arrives, so the first emission applies it through
        // handleNewResponse.
        val currentStadiums = stadiumResponse?.items?.toList() ?: return
        stadiumState.value = if (query.isEmpty()) {
            StadiumList(currentStadiums)
        } else {
            // A stadium matches when its six text fields, with nulls replaced by empty strings,
            // satisfy matchesSearchQuery for the query.
            val filteredList = currentStadiums.filter {
                listOf(it.name.orEmpty(), it.formattedAddress.orEmpty(), it.email.orEmpty(), it.details.orEmpty(), it.phoneNumber.orEmpty(), it.access.orEmpty()).matchesSearchQuery(query)
            }
            if (filteredList.isEmpty()) EmptyQuery else StadiumList(filteredList)
        }
    }

    /**
     * Returns the mutable flow itself, not a read-only view.
     */
    fun isLoading() = isLoading

    fun showStadiumDetails(activity: AppCompatActivity, stadium: Stadium) {
        // Creates a new dialog for each call and shows it under a fixed tag.
        StadiumDetailsDialog().apply {
            setStadium(stadium)
        }.show(activity.supportFragmentManager, "StadiumDetailsDialog")
    }

    /**
     * Only marks the stadium as pending; nothing is deleted until launchDeletionRequest runs.
     * canDelete picks which page view is tracked.
     */
    fun deleteStadium(stadium: Stadium) {
        stadiumToDelete.value = stadium
        TrackingManager.trackPageView(if (stadium.canDelete()) Page.STADIUM_DELETE else Page.STADIUM_CANT_DELETE)
    }

    fun launchStadiumRequest() {
        setLoading()
        fetchData(block = {
            teamRepository.refreshStadiums()
        }) { result ->
            result.exceptionOrNull()?.let {
                isLoading.value = false
                stadiumState.value = Error
            }
        }
    }

    fun launchDeletionRequest(stadium: Stadium) {
        stadiumDeletionLoading.value = true
        fetchData(block = {
            teamRepository.deleteStadium(stadium.id)
        }) { result ->
            stadiumDeletionLoading.value = false
            // On failure stadiumToDelete stays set, so the pending deletion remains in place; only
            // success clears it.
            result.onSuccess {
                stadiumToDelete.value = null
            }
        }
    }

    /**
     * EmptyQuery means no stadium matches the query, while Empty means the response itself had no
     * stadiums.
     */
    sealed class StadiumState {
        data object InitialLoading: StadiumState()
        data object Error: StadiumState()
        data object Empty: StadiumState()
        data object EmptyQuery: StadiumState()
        data class StadiumList(val list: List<Stadium>): StadiumState()
    }
}
