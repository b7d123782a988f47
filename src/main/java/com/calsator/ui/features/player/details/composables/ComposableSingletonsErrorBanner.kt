/*
 * Renders three ErrorBanner variants inside one PreviewContent. They share the same title string
 * and differ only in drawable and base colour (orange, red, blue). It uses plain @Preview rather
 * than ThemeAndContrastPreviews, so it gets a single default preview configuration.
 */
package com.calsator.ui.features.player.details.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.calsator.ui.core.themes.blue
import com.calsator.ui.core.themes.orange
import com.calsator.ui.core.themes.red

@Preview
@Composable
private fun ErrorBannerPreview() {
    PreviewContent {
        ErrorBanner(
            image = R.drawable.group,
            title = stringResource(R.string.player_details_tab_unavailabilities),
            baseColor = orange
        )

        // Only image and baseColor change between these calls, so any visual difference comes from
        // those two arguments.
        ErrorBanner(
            image = R.drawable.hand_heart,
            title = stringResource(R.string.player_details_tab_unavailabilities),
            baseColor = red
        )

        ErrorBanner(
            image = R.drawable.medical_square,
            title = stringResource(R.string.player_details_tab_unavailabilities),
            baseColor = blue
        )
    }
}
