/*
 * Marker type binding player-details actions to MVIAction, with PlayerDetailsUIState as state and
 * PlayerDetailsStore as store.
 */
package com.calsator.ui.features.player.details.screen.actions

import com.calsator.ui.core.views.mvi.MVIAction
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import com.calsator.ui.features.player.details.screen.PlayerDetailsUIState

interface PlayerDetailsAction :
    MVIAction<PlayerDetailsUIState, PlayerDetailsStore>
