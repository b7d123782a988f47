/*
 * Drives the opponents list from the repository's opponents flow. The latest emission is cached,
 * and every derived flow is recomputed from it: FAB visibility, search bar, and list state.
 * Refreshes and deletions are fired through fetchData. A successful refresh changes nothing
 * directly, so new data only reaches the UI through the collector started in init. The search
 * query is kept separately and re-applied on each new emission.
 */
package com.calsator.ui.features.team.opponents.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.domain.models.Opponent
import com.calsator.domain.repositories.team.TeamRepository
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.extensions.types.matchesSearchQuery
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OpponentsViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    private val teamRepository: TeamRepository by inject()
    /**
     * Latest repository emission, null until the first one. Loading and search logic branch on it.
     */
    private var opponentsResponse: ArrayResponse<Opponent>? = null

    /**
     * Starts true and is cleared on each emission or on a failed refresh.
     */
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val showFAB: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val opponentsState: MutableStateFlow<OpponentsState> = MutableStateFlow(OpponentsState.Empty)
    /**
     * Non-null while a deletion confirmation is pending for that opponent.
     */
    val opponentToDelete: MutableStateFlow<Opponent?> = MutableStateFlow(null)
    val opponentDeletionLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val searchBarEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")

    sealed class OpponentsState {
        data class OpponentsList(val list: List<Opponent>) : OpponentsState()
        data object Empty : OpponentsState()
        data object Error : OpponentsState()
        data object EmptyQuery : OpponentsState()
        data object InitialLoading : OpponentsState()
    }

    init {
        // The collector is launched before the refresh is requested. Each emission clears loading
        // and rebuilds state from the cached response.
        viewModelScope.launch {
            teamRepository.getOpponents().collect {
                isLoading.value = false
                opponentsResponse = it
                handleNewResponse()
            }
        }

        launchOpponentsRequest()
    }

    private fun handleNewResponse() {
        opponentsResponse?.let {
            val currentOpponents = it.items.toList()
            // FAB needs both a non-empty list and the pager's creation permission.
            showFAB.value = currentOpponents.isNotEmpty() && it.pager?.canCreateOpponent().isTrue()

            searchBarEnabled.value = currentOpponents.isNotEmpty()

            // An empty result shows Empty whatever the query is. Otherwise the stored query is
            // re-applied so a refresh keeps the current filter.
            if (currentOpponents.isEmpty()) {
                opponentsState.value = OpponentsState.Empty
            } else {
                handleSearchQuery(searchQuery.value)
            }
        }
    }

    /**
     * With a cached response already shown as a list, InitialLoading or EmptyQuery, only the busy
     * flag is raised and the content stays visible. When there is no response yet, or the state is
     * Empty or Error, the content is replaced by InitialLoading.
     */
    private fun setLoading() {
        if (!opponentsResponse.isNull && opponentsState.value != OpponentsState.Empty &&
            opponentsState.value != OpponentsState.Error
        ) {
            isLoading.value = true
        } else {
            opponentsState.value = OpponentsState.InitialLoading
        }
    }

    fun activityWillBeDestroyed() {
        setLoading()
    }

    fun deleteOpponent(opponent: Opponent) {
        // Nothing is deleted here. The opponent is only staged for confirmation, and the page
        // tracked depends on canDelete.
        opponentToDelete.value = opponent
        TrackingManager.trackPageView(if (opponent.canDelete()) Page.OPPONENTS_DELETE else Page.OPPONENTS_CANT_DELETE)
    }

    fun handleSearchQuery(query: String) {
        // The query is stored even before any response exists, so the first emission will apply
        // it.
        searchQuery.value = query
        opponentsResponse?.let { responseWrapper ->
            val currentOpponents = responseWrapper.items.toList()

            if (query.isEmpty()) {
                opponentsState.value = OpponentsState.OpponentsList(currentOpponents)
            } else {
                // Null fields count as empty strings. An opponent is kept when matchesSearchQuery
                // accepts its four values. No matches gives EmptyQuery, not an empty list.
                val filtered = currentOpponents.filter {
                    val values = listOf(
                        it.fullName.orEmpty(),
                        it.shortName.orEmpty(),
                        it.email.orEmpty(),
                        it.phone.orEmpty()
                    )
                    values.matchesSearchQuery(query)
                }

                opponentsState.value =
                    if (filtered.isEmpty()) OpponentsState.EmptyQuery else OpponentsState.OpponentsList(filtered)
            }
        }
    }

    fun launchDeletionRequest(opponent: Opponent) {
        opponentDeletionLoading.value = true
        fetchData(request = {
            teamRepository.deleteOpponent(opponent.id)
        }, completion = {
            opponentDeletionLoading.value = false
            if (it.isSuccess) {
                // Only success clears the pending opponent, so the confirmation stays open after a
                // failure. The list is not edited here.
                opponentToDelete.value = null
            }
        })
    }

    fun launchOpponentsRequest() {
        setLoading()
        fetchData(request = {
            teamRepository.refreshOpponents()
        }, completion = {
            val exception = it.exceptionOrNull()
            if (exception != null) {
                isLoading.value = false
                opponentsState.value = OpponentsState.Error
            }
        })
    }

}
