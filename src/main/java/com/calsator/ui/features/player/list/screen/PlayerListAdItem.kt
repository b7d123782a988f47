/*
 * Shows an ad slot as an item in a lazy list. The chosen ad gets common padding, and its upgrade
 * action opens the premium payment flow.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calsator.ui.core.ads.PlayersListAdsManager
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.features.player.list.composables.PlayerAdView

internal class PlayerListAdItem(
    val displayedAd: PlayersListAdsManager.Type,
    val onAdClosed: () -> Unit
) {
    @Composable
    fun LazyItemScope.invoke() {
        // None means no ad is chosen, so the item draws nothing and takes no space.
        if (displayedAd != PlayersListAdsManager.Type.None) {
            PlayerAdView(
                Modifier.padding(spacingCommon),
                displayedAd,
                PlayerListStartPremiumPayment,
                onAdClosed
            )
        }
    }
}
