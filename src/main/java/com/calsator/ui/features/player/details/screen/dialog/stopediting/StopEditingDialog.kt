/*
 * Shows a modal dialog that asks the user to save, discard or cancel their edits, and hands each
 * choice to the caller through one of three callbacks. The dialog keeps no state of its own. It
 * stays on screen until the caller stops composing it, so each callback must decide whether to
 * hide it. A preview renders it with no-op callbacks.
 */
package com.calsator.ui.features.player.details.screen.dialog.stopediting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.calsator.R
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.PrimaryFullWidthButton
import com.calsator.ui.core.views.composables.PrimaryOutlinedFullWidthButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel

@Composable
fun StopEditingDialog(
    onSaveChanges: () -> Unit,
    onDiscardChanges: () -> Unit,
    onCancel: () -> Unit
) {
    // Dismissing by the back button or by tapping outside calls onCancel, so it follows the same
    // path as the Cancel label at the bottom.
    Dialog(
        onDismissRequest = onCancel
    ) {
        // The background comes before the padding, so the white rounded card also covers the
        // padded area. Swapping the two modifiers would leave the padding outside the card.
        Column(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(spacingLarge, spacingBig),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SmallTitleLabel(
                text = R.string.stop_editing_dialog_title,
                fontWeight = FontWeight.Bold
            )
            LargeVSpacer()
            RegularLabel(
                text = R.string.stop_editing_dialog_content,
                textAlign = TextAlign.Center
            )
            LargeVSpacer()
            // Save is the filled button and discard is the outlined one under it, so saving gets
            // the stronger visual weight.
            PrimaryFullWidthButton(text = R.string.save_changes, onClick = onSaveChanges)
            CommonVSpacer()
            PrimaryOutlinedFullWidthButton(text = R.string.save_dont, onClick = onDiscardChanges)
            CommonVSpacer()
            // Cancel is a clickable text label, not a button. Its text is the platform's own
            // cancel string, so it comes from the system's translations.
            RegularLabel(
                text = android.R.string.cancel,
                color = greenFern,
                modifier = Modifier.rippleClickable(
                    color = Color.White,
                    onClick = onCancel
                )
            )
        }
    }
}

@Preview
@Composable
private fun StopEditingDialogPreview() {
    // The preview passes empty lambdas, so tapping any choice does nothing there.
    PreviewContent {
        StopEditingDialog(
            onSaveChanges = {},
            onDiscardChanges = {},
            onCancel = {}
        )
    }
}
