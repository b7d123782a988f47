/*
 * Preview of EmptyParentView with adding a parent allowed and a no-op add callback, wrapped in
 * PreviewContent.
 */
package com.calsator.ui.features.player.details.composables

import androidx.compose.runtime.Composable

@Composable
@ThemeAndContrastPreviews
private fun EmptyParentViewParentPreview() {
    PreviewContent {
        EmptyParentView(
            canAddParent = true,
            onAddParent = {}
        )
    }
}
