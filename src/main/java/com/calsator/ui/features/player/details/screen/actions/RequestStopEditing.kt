/*
 * Leaves edit mode, either at once or after the screen asks the user to confirm through a dialog.
 */
package com.calsator.ui.features.player.details.screen.actions

import com.calsator.ui.core.extensions.types.isFalse
import com.calsator.ui.features.player.details.screen.PlayerDetailsEvent
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.PlayerDetailsUIMode

data class RequestStopEditing(
    val forceDiscardChanges: Boolean = false
) : PlayerDetailsIntent {

    private fun stopEditing(store: PlayerDetailsStore) {
        // A fresh map drops every pending field edit, so none is carried into the next edit
        // session.
        store.fieldsToSave = mutableMapOf()
        store.updateState(store) {
            it.copy(
                uiMode = PlayerDetailsUIMode.Loaded.Idle,
                selectedTab = store.originalTabs,
            )
        }
    }

    override fun reduce(store: PlayerDetailsStore) {
        // Exits directly when forced or when canSave is false; otherwise only
        // ShowStopEditingDialog is sent and state is left unchanged.
        if (forceDiscardChanges || store.state.value.canSave.isFalse()) {
            stopEditing(store)
        } else {
            store.sendEvent(store, PlayerDetailsEvent.ShowStopEditingDialog)
        }
    }
}
