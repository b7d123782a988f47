/*
 * Previews LearnMoreBottomSheet on its own, then EmptyUnavailabilityView once for each value of
 * hasPermission, each wrapped in PreviewContent with its own remembered bottom sheet manager.
 */
package com.calsator.ui.features.player.details.composables

import androidx.compose.runtime.Composable
import com.calsator.ui.core.views.composables.bottomsheets.rememberBottomSheetManager

@Composable
@ThemeAndContrastPreviews
private fun LearnMoreBottomSheetPreview() {
    PreviewContent {
        LearnMoreBottomSheet(onClick = {})
    }
}

@Composable
@ThemeAndContrastPreviews
private fun EmptyUnavailabilityViewPreview() {
    PreviewContent {
        EmptyUnavailabilityView(
            hasPermission = true,
            sheetManager = rememberBottomSheetManager()
        )
    }
}

@Composable
@ThemeAndContrastPreviews
private fun EmptyUnavailabilityNoPermissionViewPreview() {
    PreviewContent {
        // Same view with hasPermission false, so the branch without permission gets its own
        // preview.
        EmptyUnavailabilityView(
            hasPermission = false,
            sheetManager = rememberBottomSheetManager()
        )
    }
}
