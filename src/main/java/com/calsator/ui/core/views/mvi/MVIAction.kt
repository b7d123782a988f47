/*
 * Defines an action that changes a Store when reduce is called on it.
 */
package com.calsator.ui.core.views.mvi

import org.koin.core.component.KoinComponent

interface MVIAction<State, StateStore : Store<State>> : KoinComponent {

    fun reduce(store: StateStore)
}
