/*
 * Immutable snapshot of the player list screen; the defaults describe the first frame: loading
 * mode, no refresh, hidden actions and FAB, no ad and an empty search.
 */
package com.calsator.ui.features.player.list.screen

import com.calsator.ui.core.ads.PlayersListAdsManager

data class PlayerListUIState(
    val uiMode: PlayerListUIMode = PlayerListUIMode.Loading,
    val isRefreshing: Boolean = false,
    val isActionInviteVisible: Boolean = false,
    val isActionReminderVisible: Boolean = false,
    val canShowFab: Boolean = false,
    val adDisplayed: PlayersListAdsManager.Type = PlayersListAdsManager.Type.None,
    val searchQuery: String = ""
)
