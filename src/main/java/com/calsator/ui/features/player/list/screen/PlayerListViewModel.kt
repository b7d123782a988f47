/*
 * View model that owns a PlayerListStore and starts the first profile load as soon as it is
 * created.
 */
package com.calsator.ui.features.player.list.screen

import com.calsator.ui.core.views.mvi.MVIViewModel
import com.calsator.ui.features.player.list.screen.actions.CollectProfiles
import com.calsator.ui.features.player.list.screen.actions.PlayerListAction

class PlayerListViewModel : MVIViewModel<PlayerListUIState, PlayerListStore, PlayerListAction>(PlayerListStore()) {

    init {
        // Runs in init, so loading begins before any user action.
        CollectProfiles(false).reduce(store)
    }

}
