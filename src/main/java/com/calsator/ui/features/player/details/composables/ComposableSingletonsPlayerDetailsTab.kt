/*
 * Shows PlayerDetailsTab twice, once with its default selected value and once with selected =
 * true, each labelled by its state.
 */
package com.calsator.ui.features.player.details.composables

import androidx.compose.runtime.Composable

@Composable
@ThemeAndContrastPreviews
private fun PlayerDetailsTabPreview() {
    PreviewContent {
        PlayerDetailsTab(
            text = "Unselected",
        )
        PlayerDetailsTab(
            selected = true,
            text = "Selected",
        )
    }

}
