/*
 * Base view model holding one observable state value that starts at initialState; subclasses
 * change it through updateState and observers collect the read-only state flow.
 */
package com.calsator.ui.core.views

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import org.koin.core.component.KoinComponent

open class ViewModel<State>(initialState: State, application: Application) : AndroidViewModel(application), KoinComponent {
    private val _state = MutableStateFlow(initialState)
    val state: StateFlow<State>
        get() = _state

    // Atomically replaces the current state with the result of block
    fun ViewModel<State>.updateState(block: (State) -> State) {
        // update retries block when another write wins the race, so block may run more than once
        // and should have no side effects.
        this._state.update {
            block(it)
        }
    }
}
