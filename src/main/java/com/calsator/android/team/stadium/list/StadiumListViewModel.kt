/*
 * Backs a stadium list screen by turning repository status flows into observable state: a
 * StadiumState plus loading, FAB and search-bar flags. On creation it starts collecting the list
 * status and asks the repository for stadiums. The last successful response is kept so search
 * queries can be re-applied without a new request. Deletion takes two steps: deleteStadium marks
 * the stadium and tracks a page view, then launchDeletionRequest collects the deletion status and
 * clears the mark on success. Each request method cancels its earlier collector first, so only one
 * collector per flow writes the state.
 */
package com.calsator.android.team.stadium.list

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calsator.android.CalsaTorApp
import com.calsator.android.data.ws.RequestStatus
import com.calsator.android.data.ws.model.Stadium
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.team.stadium.StadiumRepository
import com.calsator.android.team.stadium.details.StadiumDetailsDialog
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.deAccent
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StadiumListViewModel(application: Application) : AndroidViewModel(application) {

    private val repository =
        (getApplication<Application>() as CalsaTorApp).stadiumRepository

    /**
     * Last successful list response. It stays null until the first Success, and while it is null,
     * search queries are stored but change no state.
     */
    private var stadiumResponse: ArrayResponse<Stadium>? = null
    val stadiumState = MutableStateFlow<StadiumState>(StadiumState.InitialLoading)
    val showFAB = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)
    val searchBarEnabled = MutableStateFlow(false)
    val searchQuery = MutableStateFlow("")
    val stadiumToDelete = MutableStateFlow<Stadium?>(null)
    val stadiumDeletionLoading = MutableStateFlow(false)
    private var deletionJob: Job? = null
    private var stadiumListJob: Job? = null

    /**
     * Runs after each Success. The FAB shows only when the list is non-empty and the pager allows
     * creation; isTrue turns a null pager into false. A non-empty list goes through
     * handleSearchQuery so an active query still applies after a refresh.
     */
    private fun handleNewResponse() {
        stadiumResponse?.let {
            val result = it.items.toList()
            showFAB.value =
                result.isNotEmpty() && it.pager?.canCreateStadium().isTrue()
            searchBarEnabled.value = result.isNotEmpty()
            if (result.isEmpty()) {
                stadiumState.value = StadiumState.Empty
            } else {
                handleSearchQuery(searchQuery.value)
            }
        }
    }

    /**
     * Makes no request. It only sets stadiumToDelete for the UI to observe, and tracks a different
     * page depending on canDelete.
     */
    fun deleteStadium(stadium: Stadium) {
        stadiumToDelete.value = stadium
        TrackingManager.trackPageView(
            getApplication<CalsaTorApp>(),
            if (stadium.canDelete()) Page.STADIUM_DELETE else Page.STADIUM_CANT_DELETE
        )
    }

    /**
     * The query is stored before filtering so later responses reuse it. Both query and fields go
     * through lowercase and deAccent, and a field matches if it contains the query; null fields
     * never match. For example, "park" matches an address containing "Park". An empty query shows
     * every stadium.
     */
    fun handleSearchQuery(query: String) {
        searchQuery.value = query
        stadiumResponse?.let {
            val result = it.items.toList()
            if (query.isEmpty()) {
                stadiumState.value = StadiumState.StadiumList(result)
            } else {
                val input = query.lowercase().deAccent()
                result.filter { stadium ->
                    setOf(
                        stadium.name, stadium.formattedAddress, stadium.email,
                        stadium.details, stadium.phoneNumber, stadium.access
                    )
                        .any { property ->
                            property?.let { p -> p.lowercase().deAccent().contains(input) } ?: false
                        }
                }.let {
                    // EmptyQuery means the search filtered everything out, unlike Empty, which
                    // means the response itself had no stadiums.
                    stadiumState.value = if (it.isEmpty()) {
                        StadiumState.EmptyQuery
                    } else {
                        StadiumState.StadiumList(it)
                    }
                }

            }
        }
    }

    fun launchDeletionRequest(stadium: Stadium) {
        deletionJob?.cancel()
        deletionJob = viewModelScope.launch {
            // Each call replaces the previous collector on the same status flow, so only one
            // collector writes the flags.
            repository.deleteStadiumStatus.collect {
                when (it) {
                    RequestStatus.Loading -> stadiumDeletionLoading.value = true
                    is RequestStatus.Success -> {
                        stadiumToDelete.value = null
                        stadiumDeletionLoading.value = false
                    }
                    else -> stadiumDeletionLoading.value = false
                }
            }
        }
        repository.deleteStadium(getApplication(), stadium.id)
    }

    fun launchStadiumRequest() {
        stadiumListJob?.cancel()
        stadiumListJob = viewModelScope.launch {
            repository.stadiumListStatus.collect {
                when (it) {
                    RequestStatus.Loading -> {
                        // A full-screen InitialLoading is shown when nothing is loaded yet or the
                        // screen shows Empty or Error. Otherwise the current list stays visible
                        // and isLoading drives a refresh indicator.
                        if (stadiumResponse.isNull() || stadiumState.value == StadiumState.Empty ||
                            stadiumState.value == StadiumState.Error) {
                            stadiumState.value = StadiumState.InitialLoading
                        } else {
                            isLoading.value = true
                        }
                    }
                    is RequestStatus.Success -> {
                        stadiumResponse = it.value
                        isLoading.value = false
                        handleNewResponse()
                    }
                    else -> {
                        // Any status other than Loading or Success replaces the screen with Error
                        // even if a list was shown. The next Loading then falls back to
                        // InitialLoading.
                        isLoading.value = false
                        stadiumState.value = StadiumState.Error
                    }
                }
            }
        }
        repository.getStadiums(getApplication())
    }

    fun showStadiumDetails(activity: AppCompatActivity, stadium: Stadium) {
        StadiumDetailsDialog().apply {
            this.stadium = stadium
        }.show(activity.supportFragmentManager, "StadiumDetailsDialog")
    }

    sealed class StadiumState {
        object InitialLoading : StadiumState()
        data class StadiumList(val list: List<Stadium>) : StadiumState()
        object Error : StadiumState()
        object Empty: StadiumState()
        object EmptyQuery: StadiumState()
    }

    /**
     * Init blocks run in source order, so placing this last ensures every flow above exists before
     * the collector writes to it.
     */
    init {
        launchStadiumRequest()
    }
}
