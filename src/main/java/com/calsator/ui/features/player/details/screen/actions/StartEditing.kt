/*
 * Moves the loaded screen into Editing mode and sets isMenuExpanded to false, both in one state
 * update.
 */
package com.calsator.ui.features.player.details.screen.actions

import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.PlayerDetailsUIMode

data object StartEditing : PlayerDetailsIntent {
    override fun reduce(store: PlayerDetailsStore) {
        with(store) {
            updateState {
                copy(uiMode = PlayerDetailsUIMode.Loaded.Editing, isMenuExpanded = false)
            }
        }
    }
}
