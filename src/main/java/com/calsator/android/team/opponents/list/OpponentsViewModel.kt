/*
 * Holds the state of the opponents list screen: it requests opponents when created, collects the
 * repository's shared list status and maps each status to an OpponentsState plus flags for the
 * FAB, search bar and loading indicator. The last successful response is kept so search queries
 * can re-filter it locally without a new request. Deletion uses its own status flow for each call,
 * and on success it requests the list again, which comes back through the same status collector.
 */
package com.calsator.android.team.opponents.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calsator.android.CalsaTorApp
import com.calsator.android.data.ws.RequestStatus
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.deAccent
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OpponentsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * EmptyQuery means opponents exist but none match the current query, while Empty means the
     * response held no opponents.
     */
    sealed class OpponentsState {
        object InitialLoading : OpponentsState()
        data class OpponentsList(val list: List<Opponent>) : OpponentsState()
        object Error : OpponentsState()
        object Empty : OpponentsState()
        object EmptyQuery : OpponentsState()
    }

    private val repository = getApplication<CalsaTorApp>().opponentsRepository

    val isLoading = MutableStateFlow(true)
    val showFAB = MutableStateFlow(false)
    /**
     * Starting at Empty makes the first Loading status switch to InitialLoading.
     */
    val opponentsState = MutableStateFlow<OpponentsState>(OpponentsState.Empty)

    val opponentToDelete = MutableStateFlow<Opponent?>(null)
    val opponentDeletionLoading = MutableStateFlow(false)

    val searchBarEnabled = MutableStateFlow(false)
    val searchQuery = MutableStateFlow("")

    /**
     * Null until the first Success; an error does not clear it, so a later search still filters
     * the last loaded list.
     */
    private var opponentsResponse: ArrayResponse<Opponent>? = null

    /**
     * The collector is started before the request so that it receives the statuses the request
     * produces.
     */
    init {
        observeRequestsStatus()
        launchOpponentsRequest()
    }

    private fun handleNewResponse() {

        // Does nothing until a response has arrived.
        opponentsResponse?.let { response ->
            val opponentsList = response.items.toList()

            // Show FAB if user has permission to CREATE opponents AND there are opponents
            val canCreate = opponentsList.isNotEmpty() && response.pager?.canCreateOpponent().isTrue()

            showFAB.value = canCreate
            searchBarEnabled.value = opponentsList.isNotEmpty()

            if (opponentsList.isEmpty()) {
                opponentsState.value = OpponentsState.Empty
            } else {
                // Re-applies the stored query, so an active search keeps filtering after a
                // refresh.
                handleSearchQuery(searchQuery.value)
            }
        }
    }

    private fun observeRequestsStatus() {
        viewModelScope.launch {
            repository.opponentsListStatus.collect {
                if (it == RequestStatus.Loading) {
                    // The full-screen loading state is used only when nothing is listed yet; a
                    // refresh over a visible list sets only isLoading, so the list stays on
                    // screen.
                    if (isNull(opponentsResponse) || opponentsState.value == OpponentsState.Empty || opponentsState.value == OpponentsState.Error) {
                        opponentsState.value = OpponentsState.InitialLoading
                    } else {
                        isLoading.value = true
                    }
                } else if (it is RequestStatus.Success) {
                    isLoading.value = false
                    opponentsResponse = it.value
                    handleNewResponse()
                } else {
                    isLoading.value = false
                    opponentsState.value = OpponentsState.Error
                }
            }
        }
    }

    /**
     * Resets the shared repository status, so a later collector starts from Loading rather than
     * from this screen's last result.
     */
    fun activityWillBeDestroyed() {
        repository.opponentsListStatus.value = RequestStatus.Loading
    }

    /**
     * Only records the pending opponent and tracks a page view; nothing is deleted until
     * launchDeletionRequest is called.
     */
    fun deleteOpponent(opponent: Opponent) {
        opponentToDelete.value = opponent

        // Send page view tracking event for deletion
        val page = if (opponent.canDelete()) Page.OPPONENTS_DELETE else Page.OPPONENTS_CANT_DELETE
        TrackingManager.trackPageView(getApplication(), page)
    }

    /**
     * The query is stored even before any response, and handleNewResponse applies it once data
     * arrives.
     */
    fun handleSearchQuery(query: String) {
        searchQuery.value = query

        opponentsResponse?.let { response ->
            val list = response.items.toList()

            if (query.isEmpty()) {
                opponentsState.value = OpponentsState.OpponentsList(list)
            } else {
                // The query and each field get the same lowercase and deAccent treatment, so a
                // match is a substring test on full name, short name, email or phone; null fields
                // never match.
                val loweredQuery = query.lowercase().deAccent()
                val filteredList = mutableListOf<Opponent>()

                list.forEach { opponent ->
                    if (
                        opponent.fullName?.lowercase()?.deAccent()?.contains(loweredQuery).isTrue() ||
                        opponent.shortName?.lowercase()?.deAccent()?.contains(loweredQuery).isTrue() ||
                        opponent.email?.lowercase()?.deAccent()?.contains(loweredQuery).isTrue() ||
                        opponent.phone?.lowercase()?.deAccent()?.contains(loweredQuery).isTrue()
                    ) {
                        filteredList.add(opponent)
                    }
                }

                opponentsState.value = if (filteredList.isNotEmpty()) {
                    OpponentsState.OpponentsList(filteredList)
                } else {
                    OpponentsState.EmptyQuery
                }
            }
        }
    }

    fun launchDeletionRequest(opponent: Opponent) {
        // A new flow for each call starts at Loading, so the collector turns the deletion loading
        // flag on first.
        val deletionStatus = MutableStateFlow<RequestStatus<Unit>>(RequestStatus.Loading)
        viewModelScope.launch {
            deletionStatus.collect { status ->
                if (status == RequestStatus.Loading) {
                    opponentDeletionLoading.value = true
                } else if (status is RequestStatus.Success) {
                    opponentDeletionLoading.value = false
                    opponentToDelete.value = null
                    // The reloaded list reaches the screen through observeRequestsStatus.
                    repository.getOpponents(getApplication())
                } else {
                    opponentDeletionLoading.value = false
                }
            }
        }
        // Called after the collector is launched, so it observes the statuses this request writes.
        repository.deleteOpponent(getApplication(), opponent.id, deletionStatus)
    }

    fun launchOpponentsRequest() {
        repository.getOpponents(getApplication())
    }
}
