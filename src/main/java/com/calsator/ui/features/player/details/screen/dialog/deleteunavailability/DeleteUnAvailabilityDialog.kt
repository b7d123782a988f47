/*
 * Shows a modal dialog that asks the user to confirm deleting an unavailability period. It has a
 * bold title, a message built from the period's start and end dates, a red delete button and a
 * green cancel label. The caller owns all state, and the dialog only reports the choice through
 * onDelete or onCancel. Dismissing it from outside also calls onCancel. It stays on screen until
 * the caller removes it from composition.
 */
package com.calsator.ui.features.player.details.screen.dialog.deleteunavailability

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.red
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.FullWidthButton
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel
import java.util.Calendar
import java.util.Date

@Composable
fun DeleteUnAvailabilityDialog(startDate: Date, endDate: Date, onDelete: () -> Unit, onCancel: () -> Unit) {
    Dialog(onDismissRequest = onCancel) {
        Column(modifier = Modifier
            .background(Color.White, RoundedCornerShape(20.dp))
            .padding(horizontal = spacingLarge, vertical = spacingBig),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SmallTitleLabel(textId = R.string.delete, textAlign = TextAlign.Center, fontWeight = FontWeight.Bold)
            LargeVSpacer()
            // Each date is formatted to short form, and both are passed in order as the two
            // arguments of the format string. The !! asserts each formatted value is non-null, so
            // a null result throws during composition.
            val shortStart = LocaleUtils.formatShortDate(startDate)
            val shortEnd = LocaleUtils.formatShortDate(endDate)
            val disponibility = stringResource(R.string.unavailable_delete_format, shortStart!!, shortEnd!!)
            RegularLabel(text = disponibility, textAlign = TextAlign.Center)
            LargeVSpacer()
            // The title and this button reuse the same string resource. The button fires onDelete
            // but does not close the dialog itself.
            FullWidthButton(textId = R.string.delete, backgroundColor = red, onClick = onDelete)
            CommonVSpacer()
            // Cancel is a clickable text label rather than a button, and it takes its text from
            // the platform's own cancel string. It calls the same onCancel as dismissal.
            RegularLabel(modifier = Modifier.rippleClickable(color = Color.White, onClick = onCancel), textId = android.R.string.cancel, color = greenFern)
        }
    }
}

@Preview
@Composable
private fun DeleteUnAvailabilityDialogPreview() {
    PreviewContent {
        // Both dates come from the current moment, so the preview shows a period that starts and
        // ends on the same day.
        DeleteUnAvailabilityDialog(
            startDate = Calendar.getInstance().time,
            endDate = Calendar.getInstance().time,
            onDelete = {},
            onCancel = {}
        )
    }
}
