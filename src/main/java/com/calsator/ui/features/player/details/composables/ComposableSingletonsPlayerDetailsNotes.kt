package com.calsator.ui.features.player.details.composables

import androidx.compose.runtime.Composable

/**
 * Public, unlike the private previews elsewhere in this package.
 */
@Composable
@ThemeAndContrastPreviews
fun PreviewPlayerDetailsNotes() {
    // Only the empty preview surface is rendered.
    PreviewContent {
    }
}
