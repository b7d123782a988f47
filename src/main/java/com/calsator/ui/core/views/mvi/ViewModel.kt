/*
 * Holds state and one-off events the same way Store does, but inside an Android ViewModel. Events
 * are sent from viewModelScope, so sends still pending are cancelled when the ViewModel is
 * cleared.
 */
package com.calsator.ui.core.views.mvi

import org.koin.core.component.KoinComponent

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class ViewModel<State>(initialState: State) : androidx.lifecycle.ViewModel(), KoinComponent,
    StateAwareViewModel<State> {

    /**
     * Buffered, so send suspends only when the buffer is full, and each event reaches only one
     * collector.
     */
    private val _events = Channel<Any>(Channel.BUFFERED)
    private val _state = MutableStateFlow(initialState)

    override val events: Flow<Any>
        get() = _events.receiveAsFlow()

    override val state: StateFlow<State>
        get() = _state

    fun ViewModel<State>.sendEvent(event: Any) {
        viewModelScope.launch {
            _events.send(event)
        }
    }

    /**
     * As in Store, update may call block more than once, so block should have no side effects.
     */
    fun ViewModel<State>.updateState(block: State.() -> State) {
        _state.update { it.block() }
    }
}
