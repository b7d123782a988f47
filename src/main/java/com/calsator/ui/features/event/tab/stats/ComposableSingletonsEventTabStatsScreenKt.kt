package com.calsator.ui.features.event.tab.stats

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calsator.ui.core.views.composables.LargeVSpacer

/**
 * Holds the lambda once so the lazy list reuses the same instance.
 */
object ComposableSingletonsEventTabStatsScreenKt {

    // Lazy list item: a large spacer followed by the empty players view
    internal val noPlayersItem: @Composable LazyItemScope.() -> Unit = {
        LargeVSpacer()
        NoPlayersInEventView()
    }
}
