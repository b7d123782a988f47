package com.calsator.ui.features.player.list.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calsator.android.R
import com.calsator.ui.core.ads.PlayersListAdsManager
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.orange

// Preview content for the players list ad: a warning ad and a blocking ad.
internal val adViewPreviewContent: @Composable ColumnScope.() -> Unit = {
    PlayerAdView(type = PlayersListAdsManager.Type.Warning(27, 30))
    PlayerAdView(type = PlayersListAdsManager.Type.Blocking(35))
}

// Preview content for player items, with and without avatar, role and action.
internal val playerItemPreviewContent: @Composable ColumnScope.() -> Unit = {
    PlayerItem(null, "John Doe", true, Pair("Goal keeper", mediumGrey), null, {})
    PlayerItem(null, "John Doe", false, Pair("Goal keeper", mediumGrey), null, {})
    PlayerItem(null, "John Doe", true, null, null, {})
    PlayerItem(
        "https://example.com/avatar.jpg",
        "John Doe",
        false,
        stringResource(R.string.composable_singletons) to orange,
        R.drawable.composable_singletons_drawable to {},
        {}
    )
    PlayerItem(
        "https://example.com/avatar.jpg",
        "John Doe",
        true,
        stringResource(R.string.composable_singletons) to orange,
        R.drawable.composable_singletons_drawable to {},
        {}
    )
}
