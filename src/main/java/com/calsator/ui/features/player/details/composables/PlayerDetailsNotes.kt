/*
 * Shows a player's notes section: a header whose pen action starts editing, then a white block
 * with a grey label and a text field. The caller owns both flags and the notes text. This
 * composable only reflects them and reports clicks and edits through its callbacks. A preview
 * renders it in view mode.
 */
package com.calsator.ui.features.player.details.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.calsator.R
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.SectionHeaderWithAction
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.SmallVSpacer
import com.calsator.ui.core.views.composables.fields.FieldType
import com.calsator.ui.core.views.composables.fields.TextField
import androidx.compose.ui.graphics.Color

@Composable
fun PlayerDetailsNotes(
    canEdit: Boolean,
    isEditing: Boolean,
    notes: String,
    onEditClicked: () -> Unit,
    onNoteChanged: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The action shows only when editing is allowed and not already under way. For example,
        // canEdit=true and isEditing=true hides the pen, so it cannot be pressed again while
        // editing.
        SectionHeaderWithAction(
            showAction = canEdit && !isEditing,
            title = R.string.player_details_note,
            actionIcon = R.drawable.ic_pen,
            onActionClick = onEditClicked
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            CommonVSpacer()
            SmallLabel(
                modifier = Modifier.padding(horizontal = spacingCommon),
                textResId = R.string.player_details_not_displayed_to_player,
                color = mediumGrey
            )
            SmallVSpacer()
            // The field is controlled by `notes`, so the caller must feed `onNoteChanged` values
            // back into `notes`, or typed text will not appear. It stays read-only whenever
            // `isEditing` is false.
            TextField(
                value = notes,
                onValueChanged = onNoteChanged,
                fieldType = FieldType.Text,
                readOnly = !isEditing,
                placeholder = stringResource(R.string.player_details_no_note_placeholder)
            )
            SmallVSpacer()
        }
    }
}

@Preview
@Composable
private fun PlayerDetailsNotesPreview() {
    PreviewContent {
        // With canEdit true and isEditing false, the preview shows the pen action and a read-only
        // field.
        PlayerDetailsNotes(
            canEdit = true,
            isEditing = false,
            notes = "Some player note abut something important.",
            onEditClicked = { },
            onNoteChanged = { },
            )
    }
}
