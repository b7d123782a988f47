/*
 * Sealed root of the player-list actions, each reducing against PlayerListStore with
 * PlayerListUIState as its state.
 */
package com.calsator.ui.features.player.list.screen.actions

import com.calsator.ui.core.views.mvi.MVIAction
import com.calsator.ui.features.player.list.screen.PlayerListStore
import com.calsator.ui.features.player.list.screen.PlayerListUIState

sealed interface PlayerListAction : MVIAction<PlayerListUIState, PlayerListStore>
