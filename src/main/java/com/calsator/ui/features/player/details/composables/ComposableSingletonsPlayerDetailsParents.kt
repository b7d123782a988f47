package com.calsator.ui.features.player.details.composables

import androidx.compose.runtime.Composable

/**
 * Private to this file, like most previews in this package.
 */
@Composable
@ThemeAndContrastPreviews
private fun PlayersDetailParentsViewWithoutPermissionPreview() {
    // Only the empty preview surface is rendered.
    PreviewContent {
    }
}
