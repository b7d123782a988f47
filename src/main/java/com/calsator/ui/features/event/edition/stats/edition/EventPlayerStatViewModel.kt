/*
 * Loads each player's value for one stat, lets the user change those values and sends them back.
 * fetchPlayerStats fills state with Container rows and keeps them in initialPlayerList as a
 * baseline. Increment, decrement and typed input all go through updateValueForPlayer, which
 * publishes a changed copy and enables saving only while it differs from the baseline. save sends
 * the current rows with statSlugName; on success it toasts, broadcasts a refresh and calls
 * requestFinish, which must be assigned beforehand.
 */
package com.calsator.ui.features.event.edition.stats.edition

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.calsator.R
import com.calsator.data.remote.dtos.responses.PlayerStatsResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.players.Player
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.domain.repositories.stats.Container
import com.calsator.domain.repositories.stats.EventPlayerStatRequest
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.getString
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.utils.fetchData
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EventPlayerStatViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    sealed class State {
        data object Loading : State()
        data class Error(val message: String, val canRefresh: Boolean) : State()
        data class PlayerList(val containers: List<Container>) : State()
    }

    private val eventRepository: EventRepository by inject()

    /**
     * Error carries canRefresh true when the request failed and false when the team has no
     * players.
     */
    val state = MutableStateFlow<State>(State.Loading)
    val saveButtonEnabled = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)
    lateinit var requestFinish: () -> Unit

    private val initialPlayerList = mutableListOf<Container>()

    var statSlugName = ""

    init {
        fetchPlayerStats()
    }

    private fun updatePlayerStats(body: EventPlayerStatRequest) {
        // Ignores a second save while one is in flight; the flag is cleared only on failure, since
        // success finishes the screen.
        if (this.isSending) return
        this.isLoading.value = true
        this.isSending = true
        this.fetchData(request = { NetworkManager.statsAPI.setPlayerStats(body = body) }) {
            if (it.isSuccess) {
                toastOnUIThread(R.string.define_stats_success)
                UpdateEventBroadcast.sendRefreshStatRequest()
                requestFinish()
            }
            it.exceptionOrNull()?.let {
                this.isLoading.value = false
                this.isSending = false
            }
        }
    }

    private fun updateValueForPlayer(player: com.calsator.domain.models.players.Player, value: Int) {
        (state.value as? State.PlayerList)?.let { stateValue ->
            val newList = stateValue.containers.map {
                // Copies each row so that changing one value leaves the Container objects held in
                // initialPlayerList untouched, keeping the baseline comparison meaningful.
                it.copy()
            }.toMutableList()
            // Matches by reference, so the player must be the instance from the current state.
            newList.find { it.player === player }?.let {
                it.value = value
            }
            state.value = State.PlayerList(newList)
            // For example, a player starting at 3 and incremented to 4 enables saving;
            // decrementing back to 3 makes the lists equal again and disables it.
            saveButtonEnabled.value = initialPlayerList != newList
        }
    }

    fun decrementPlayer(player: com.calsator.domain.models.players.Player) {
        (state.value as? State.PlayerList)?.let { stateValue ->
            val container = stateValue.containers.toMutableList().find { it.player === player }
            container?.let {
                // Never goes below zero: a value of 0 stays 0.
                updateValueForPlayer(player, if (it.value == 0) 0 else it.value - 1)
            }
        }
    }

    fun didEnterValueForPlayer(player: com.calsator.domain.models.players.Player, newValue: Int, oldValue: Int) {
        // A digit typed into a field showing 0 keeps the zero; drop it
        updateValueForPlayer(
            player, if (oldValue == 0 && newValue > 9) {
                // For example, oldValue 0 and newValue 70 gives 7, while oldValue 0 and newValue 7
                // stays 7.
                newValue / 10
            } else {
                newValue
            }
        )
    }

    fun incrementPlayer(player: com.calsator.domain.models.players.Player) {
        (state.value as? State.PlayerList)?.let { stateValue ->
            val container = stateValue.containers.toMutableList().find { it.player === player }
            container?.let {
                updateValueForPlayer(player, it.value + 1)
            }
        }
    }

    private var isSending = false

    @SuppressLint("CheckResult")
    fun fetchPlayerStats() {
        state.value = State.Loading
        this.fetchData(request = { NetworkManager.statsAPI.getPlayerStats() }) {
            if (it.isSuccess) {
                // Cannot throw here because isSuccess was checked.
                val stats: PlayerStatsResponse = it.getOrThrow()
                if (stats.players.isEmpty()) {
                    val errorMessage =
                        this.getString(R.string.stats_team_empty_result)
                    state.value = State.Error(errorMessage, false)
                } else {
                    // Replaces any earlier load, so calling fetchPlayerStats again does not add
                    // the players a second time.
                    initialPlayerList.clear()
                    initialPlayerList.addAll(stats.players.map {
                        // A missing or non-numeric stat value starts at 0.
                        Container(it, it.getStatValue(this.statSlugName)?.toIntOrNull() ?: 0)
                    })
                    val mutableList = initialPlayerList.toMutableList()
                    // The list is copied but its containers are not, so jersey colours are set on
                    // the same players that initialPlayerList holds.
                    mutableList.forEach { container ->
                        container.player.buildJerseyColorForEvent(eventRepository.getCurrentEvent().value)
                    }
                    state.value = State.PlayerList(mutableList)
                }
            }
            // A failed request yields an error the user can retry.
            if (it.exceptionOrNull() != null) {
                val errorMessage = this.getString(R.string.error_default)
                state.value = State.Error(errorMessage, true)
            }
        }
    }

    fun save() {
        (state.value as? State.PlayerList)?.let { stateValue ->
            updatePlayerStats(EventPlayerStatRequest(stateValue.containers, statSlugName))
        }
    }
}
