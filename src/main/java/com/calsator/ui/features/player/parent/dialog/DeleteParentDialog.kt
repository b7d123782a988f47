/*
 * Shows a modal confirmation for deleting a parent, with a bold title, a centred description, a
 * red delete button and a green cancel label stacked in a white rounded column. The dialog holds
 * no state and only forwards taps to its two callbacks, so the caller decides what happens after
 * onDelete. Dismissing the dialog and tapping the cancel label both call onCancel.
 */
package com.calsator.ui.features.player.parent.dialog

import androidx.compose.foundation.background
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
import com.calsator.ui.core.themes.red
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.FullWidthButton
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel

@Composable
fun DeleteParentDialog(
    onDelete: () -> Unit,
    onCancel: () -> Unit
) {
    // Dismissal by an outside tap or the back button goes to onCancel, the same as the cancel
    // label. The dialog stays up while it is composed, so the caller must stop showing it.
    Dialog(
        onDismissRequest = onCancel
    ) {
        // The background comes before the padding so the white rounded shape also covers the
        // padded area.
        Column(
            modifier = Modifier
                .background(color = Color.White, shape = RoundedCornerShape(20.dp))
                .padding(vertical = spacingBig, horizontal = spacingLarge),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SmallTitleLabel(text = R.string.delete_parent, fontWeight = FontWeight.Bold)
            LargeVSpacer()
            RegularLabel(text = R.string.delete_parent_dialog_desc, textAlign = TextAlign.Center)
            LargeVSpacer()
            FullWidthButton(
                text = R.string.delete_parent,
                backgroundColor = red,
                onClick = onDelete
            )
            CommonVSpacer()
            // Uses the platform's built-in cancel string rather than an app resource.
            RegularLabel(
                text = android.R.string.cancel,
                color = greenFern,
                modifier = Modifier
                    .rippleClickable(color = Color.White, onClick = onCancel)
            )
        }
    }
}

@Composable
@Preview
private fun DeleteParentDialogPreview() {
    PreviewContent {
        DeleteParentDialog(onDelete = {}, onCancel = {})
    }
}
