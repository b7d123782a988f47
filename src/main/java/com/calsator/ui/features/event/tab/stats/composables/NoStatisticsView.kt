/*
 * Shows the empty state for the event statistics tab: a flag illustration, then a bold title, then
 * a smaller grey explanation. They are stacked from the top and centred horizontally within the
 * bounds set by the caller's modifier.
 */
package com.calsator.ui.features.event.tab.stats.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.mediumLightGrey
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.VerySmallLabel

@Composable
fun NoStatisticsView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty content description gives the illustration no spoken text for accessibility
        // services.
        Image(painter = painterResource(R.drawable.ic_stats_flag_empty), contentDescription = "")
        LargeVSpacer()
        RegularLabel(
            textResId = R.string.event_stats_no_match_played_title,
            fontWeight = FontWeight.Bold
        )
        MediumVSpacer()
        // Horizontal padding narrows the body text so its wrapped, centred lines stay clear of the
        // column edges.
        VerySmallLabel(
            modifier = Modifier.padding(horizontal = spacingLarge),
            textResId = R.string.event_stats_no_match_played_text,
            color = mediumLightGrey,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Renders the view inside the light theme with the default modifier.
 */
@Composable
private fun NoStatisticsPreview() {
    LightTheme {
        NoStatisticsView()
    }
}
