/*
 * Holds the LiveData visibility flags and the empty-state text that the stats layout binds to. The
 * fragment calls startLoading before a request, stopLoading when it ends, bind(event) to choose
 * the empty message and update the action flags, and bind(response) to choose between the empty
 * state and the table. The three action flags are true only while stats are visible and the
 * event's statActions has the matching key.
 */
package com.calsator.android.event.tab.stats

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calsator.android.R
import com.calsator.android.data.ws.response.PlayerStatsResponse
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.utils.isTrue

class EventTabStatsViewModel(application: Application) : AndroidViewModel(application) {

    val loaderVisibility = MutableLiveData(true)
    val statsVisibility = MutableLiveData(false)
    val updateOpponentVisibility = MutableLiveData(false)
    val updatePlayerStatsVisibility = MutableLiveData(false)
    val updatePlayersRatingVisibility = MutableLiveData(false)

    val emptyModeVisibility = MutableLiveData(false)
    val emptyModeText = MutableLiveData("")
    val emptyModeButtonVisibility = MutableLiveData(false)

    /**
     * Hides all three actions but leaves statsVisibility as it was; after startLoading it is
     * false.
     */
    private fun showEmptyMode() {
        emptyModeVisibility.value = true

        updatePlayerStatsVisibility.value = false
        updatePlayersRatingVisibility.value = false
        updateOpponentVisibility.value = false
    }

    private fun updateEmptyMode(event: FlatEvent) {
        val application = getApplication<Application>()
        // When the event needs an opponent, the empty state says so and shows the button that the
        // fragment routes to CHOOSE_OPPONENT; otherwise it shows the no-player text without the
        // button.
        if (event.mustDefineOpponent()) {
            emptyModeText.value = application.getString(R.string.error_must_choose_opponent)
            emptyModeButtonVisibility.value = true
        } else {
            emptyModeText.value = application.getString(R.string.no_player)
            emptyModeButtonVisibility.value = false
        }
    }

    private fun showContent() {
        emptyModeVisibility.value = false
        statsVisibility.value = true
        showActionsIfNeeded()
    }

    private fun showActionsIfNeeded() {
        // Reads the event held by EventManager, not the one passed to bind(event), so the flags
        // follow whichever event that manager holds.
        val stateNavigation = EventManager.event?.statActions

        // While statsVisibility is false, as it is after startLoading, all three flags stay false
        // whatever statActions contains.
        updatePlayerStatsVisibility.value = statsVisibility.value.isTrue() && (stateNavigation?.get("update_event_stats_players") != null)
        updatePlayersRatingVisibility.value = statsVisibility.value.isTrue() && (stateNavigation?.get("update_profile_rating") != null)
        updateOpponentVisibility.value = statsVisibility.value.isTrue() && (stateNavigation?.get("update_event_stats_opponents") != null)
    }

    fun bind(event: FlatEvent) {
        updateEmptyMode(event)
        showActionsIfNeeded()
    }

    /**
     * Hides every part except the loader, so only the loader shows until stopLoading and
     * bind(response) run.
     */
    fun startLoading() {
        loaderVisibility.value = true
        statsVisibility.value = false
        emptyModeVisibility.value = false
        updatePlayerStatsVisibility.value = false
        updatePlayersRatingVisibility.value = false
        updateOpponentVisibility.value = false
    }

    fun stopLoading() {
        loaderVisibility.value = false
    }

    /**
     * An empty players array selects the empty state, and any non-empty one selects the table.
     */
    fun bind(statsResponse: PlayerStatsResponse) {
        if (statsResponse.players.isEmpty()) {
            showEmptyMode()
        } else {
            showContent()
        }
    }
}
