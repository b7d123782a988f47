/*
 * Renders a scrollable column of profile fields under a section header with an optional edit
 * action. Each entry of the given field list becomes a FieldView. Its editability, background,
 * trailing action and locked behaviour are derived from the isEditing flag and the field's own
 * editable flag. Changes to a field are reported upward as a field id and value pair through
 * onFieldChanged. Tapping a non-editable field while editing shows a warning snackbar through the
 * ScaffoldManager.
 */
package com.calsator.ui.features.player.details.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.calsator.domain.models.GeneralProfileField
import com.calsator.ui.core.extensions.models.fieldId
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.views.composables.ScaffoldManager
import com.calsator.ui.core.views.composables.SectionHeaderWithAction
import com.calsator.ui.core.views.composables.WarningSnackBar
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetManager
import com.calsator.ui.core.views.composables.fields.FieldAction
import com.calsator.ui.core.views.composables.fields.FieldContent
import com.calsator.ui.core.views.composables.fields.FieldView
import com.calsator.ui.core.views.composables.fields.LockedStatus
import com.calsator.ui.core.views.composables.fields.getConfiguration

/**
 * Stateless: the caller owns isEditing and the field values. onEditClicked and onFieldChanged are
 * expected to update the state that feeds these parameters back in.
 */
@Composable
fun PlayerDetailsGeneratedFields(
    canEdit: Boolean,
    isEditing: Boolean,
    @StringRes titleRes: Int,
    fields: List<FieldContent>,
    scrollState: ScrollState,
    bottomSheetManager: BottomSheetManager,
    scaffoldManager: ScaffoldManager,
    onEditClicked: () -> Unit,
    onFieldChanged: (fieldId: String, value: Any?) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Read once and shared by every field's configuration, so that keyboard focus is moved
        // through the single manager of this composition.
        val focusManager = LocalFocusManager.current

        // The edit action is only offered when at least one field can be edited
        val showEdit = canEdit && !isEditing && fields.any { it.editable == true }
        SectionHeaderWithAction(
            showEdit = showEdit,
            titleRes = titleRes,
            actionDrawableId = R.drawable.ic_edit_white,
            onActionClicked = onEditClicked
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .height(spacing12)
        )

        // Only the last field gets imeDone = true. With three fields, index 2 equals lastIndex 2,
        // so its IME action finishes input instead of moving to the next field.
        fields.forEachIndexed { index, field ->
            val lastField = index == fields.lastIndex
            // While editing, a field's action is removed unless it is an Error, so error
            // indicators stay visible. Outside editing, the action is kept as given.
            val dynamiqueFieldAction = if (field.fieldAction !is FieldAction.Error && isEditing) {
                null
            } else {
                field.fieldAction
            }
            // Works on a copy, so the caller's FieldContent is left unchanged.
            val fieldContent = field.copy(fieldAction = dynamiqueFieldAction)
            val fieldType = fieldContent.fieldType
            // While editing, a field that cannot be edited gets a medium-grey background and is
            // rendered read-only. Every other field uses the configuration's default background.
            FieldView(
                modifier = Modifier
                    .background(Color.White)
                    .padding(bottom = spacingCommon),
                configuration = fieldType.getConfiguration(
                    bottomSheetManager = bottomSheetManager,
                    focusManager = focusManager,
                    imeDone = lastField,
                    backgroundColor = if (isEditing && !field.editable) mediumGrey else null
                ),
                content = fieldContent,
                editable = isEditing && field.editable,
                lockedStatus = if (isEditing && !field.editable) {
                    // The locked handler shows a warning snackbar. Its message depends on the
                    // field: the email field gets its own text, and every other locked field gets
                    // a shared one.
                    LockedStatus.Locked {
                        scaffoldManager.showSnackbar {
                            WarningSnackBar(
                                message = stringResource(
                                    if (field.fieldId != GeneralProfileField.Email.id) {
                                        // Used for every locked field whose id differs from the
                                        // email field's id.
                                        R.string.profile_error_someone
                                    } else {
                                        R.string.profile_error_email
                                    }
                                ),
                            )
                        }
                    }
                } else {
                    // Fields are unlocked when not editing, and also when the field itself is
                    // editable.
                    LockedStatus.Unlocked
                },
            ) {
                // Reports the new value together with the field id, so one callback can serve
                // every field in the list.
                onFieldChanged(field.fieldId, it)
            }
        }
    }
}
