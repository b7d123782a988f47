/*
 * Wraps NoStatisticsView in a Box with the grey theme background so it can be shown on its own as
 * a preview.
 */
package com.calsator.ui.features.event.tab.stats.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calsator.ui.core.themes.veryAlmostGrey

object ComposableSingletonsNoStatisticsViewKt {

    // Preview content for the empty statistics view
    internal val noStatisticsPreview: @Composable () -> Unit = {
        Box(modifier = Modifier.background(veryAlmostGrey)) {
            // Called with no arguments, so it renders with whatever defaults it declares.
            NoStatisticsView()
        }
    }
}
