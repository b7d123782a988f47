/*
 * Reducer that ignores store state and only delegates to the store's parent-creation navigation
 * when dispatched.
 */
package com.calsator.ui.features.player.details.screen.actions.parent

import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

data object LaunchParentCreation : PlayerDetailsIntent {

    override fun reduce(store: PlayerDetailsStore) {
        store.navigateToCreateParent()
    }
}
