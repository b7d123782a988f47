/*
 * Wraps a Store in an Android ViewModel: state and events are read straight from the store, and
 * each action passed to handleAction is applied to it through reduce.
 */
package com.calsator.ui.core.views.mvi

import org.koin.core.component.KoinComponent

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

open class MVIViewModel<State, StateStore : Store<State>, Action : MVIAction<State, StateStore>>(
    protected val store: StateStore
) : ViewModel(), KoinComponent, StateAwareViewModel<State> {

    init {
        // Closes storeScope when this ViewModel is cleared, which cancels the store's running
        // coroutines.
        addCloseable(store.storeScope)
    }

    override val events: Flow<Any>
        get() = store.events

    override val state: StateFlow<State>
        get() = store.state

    fun handleAction(action: Action) {
        action.reduce(store)
    }
}
