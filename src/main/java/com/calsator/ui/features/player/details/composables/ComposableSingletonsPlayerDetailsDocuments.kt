/*
 * Previews PlayerDetailsDocuments with upload allowed and generated sample documents. Every
 * callback is a no-op, and the sheet manager and scroll state are remembered fresh for this
 * composition.
 */
package com.calsator.ui.features.player.details.composables

import androidx.compose.runtime.Composable
import com.calsator.ui.core.utils.rememberScrollState
import com.calsator.ui.core.views.composables.bottomsheets.rememberBottomSheetManager

@Composable
@ThemeAndContrastPreviews
fun PreviewPlayerDetailsDocuments() {
    PreviewContent {
        // This preview is public, unlike the private previews beside it, so code outside this file
        // can call it.
        PlayerDetailsDocuments(
            sheetManager = rememberBottomSheetManager(),
            scrollState = rememberScrollState(),
            canUpload = true,
            documents = generatePreviewDocumentContents(),
            onUploadDocument = {},
            onReadPrivacyPolicy = {},
            onAddDocument = {},
            onOpenDocument = { _,_ -> },
            onDownloadDocument = {},
            onDeleteDocument = {}
        )
    }
}
