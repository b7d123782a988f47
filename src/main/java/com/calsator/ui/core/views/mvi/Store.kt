/*
 * Holds a screen's state and one-off events, along with the coroutine scope for their work.
 * Actions change it through updateState and sendEvent, while collectData and fetchData run their
 * source in storeScope and pass results to onResult.
 */
package com.calsator.ui.core.views.mvi

import com.calsator.ui.core.utils.collectData
import com.calsator.ui.core.utils.fetchData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The default scope uses a SupervisorJob, so one failed child does not cancel the others, and it
 * runs on the main thread.
 */
abstract class Store<State>(
    initialState: State,
    val storeScope: CloseableCoroutineScope = CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
) {

    /**
     * Each event reaches only one collector and waits in the buffer while no one is collecting.
     */
    private val _events = Channel<Any>(Channel.BUFFERED)
    private val _state = MutableStateFlow(initialState)

    fun <T> Store<State>.collectData(
        handleError: Boolean = true,
        afterMillis: Long? = null,
        source: suspend () -> Flow<T>,
        onResult: (Result<T>) -> Unit
    ): Job = storeScope.collectData(handleError, afterMillis, source = source, onResult = onResult)

    fun <T> Store<State>.fetchData(
        handleError: Boolean = true,
        source: suspend () -> T,
        onResult: (Result<T>) -> Unit
    ): Job = storeScope.fetchData(handleError, source = source, onResult = onResult)

    val events: Flow<Any>
        get() = _events.receiveAsFlow()

    val state: StateFlow<State>
        get() = _state

    fun Store<State>.sendEvent(event: Any) {
        storeScope.launch {
            _events.send(event)
        }
    }

    fun Store<State>.updateState(block: State.() -> State) {
        // update may run block more than once under contention, so block should only compute the
        // new state.
        _state.update { it.block() }
    }
}
