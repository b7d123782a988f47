/*
 * Handles the user closing the ad. It resets adDisplayed to None to hide the container, then tells
 * PlayersListAdsManager that the premium call-to-action was closed.
 */
package com.calsator.ui.features.player.list.screen.actions

import com.calsator.ui.core.ads.PlayersListAdsManager
import com.calsator.ui.features.player.list.screen.PlayerListStore

object OnAdClosed : PlayerListAction {
    override fun reduce(store: PlayerListStore) {
        hideAdContainer(store)
        PlayersListAdsManager.didClosePremiumCTA()
    }

    private fun hideAdContainer(store: PlayerListStore) {
        store.updateState {
            it.copy(
                adDisplayed = PlayersListAdsManager.Type.None
            )
        }
    }
}
