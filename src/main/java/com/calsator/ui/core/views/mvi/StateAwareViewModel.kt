/*
 * Read-only view of state and events that both ViewModel kinds expose.
 */
package com.calsator.ui.core.views.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface StateAwareViewModel<State> {

    val events: Flow<Any>

    val state: StateFlow<State>
}
