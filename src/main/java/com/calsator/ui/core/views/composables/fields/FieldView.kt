/*
 * Chooses the composable for a field by its type. Date, OptIn, YesNo and the two select kinds get
 * their own views, and every other type falls through to TextField. Each view receives the same
 * modifier, lock status and update callback. Each also gets an enabled flag that needs both
 * content.editable and isEnabled to be true.
 */
package com.calsator.ui.core.views.composables.fields

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calsator.ui.core.views.composables.fields.multiselect.MultiSelectField
import com.calsator.ui.core.views.composables.fields.singleselect.SingleSelectField

/**
 * isEnabled defaults to content.editable, and each branch ANDs the two values. So passing true
 * never enables a field that is not editable, while passing false disables an editable one.
 */
@Composable
fun FieldView(
    modifier: Modifier = Modifier,
    content: FieldContent,
    configuration: FieldConfiguration,
    isEnabled: Boolean = content.editable,
    lockedStatus: LockedStatus = LockedStatus.Unlocked,
    onUpdateValue: (value: Any) -> Unit
) {
    // The select kinds are data classes holding their choices, so they need is-checks; the objects
    // are matched by equality.
    when (content.fieldType) {
        FieldType.Date -> {
            DateField(
                modifier,
                content.editable && isEnabled,
                lockedStatus,
                content,
                configuration,
                onUpdateValue
            )
        }

        FieldType.OptIn -> {
            CheckBoxField(
                modifier,
                content,
                content.editable && isEnabled,
                lockedStatus,
                onUpdateValue
            )
        }

        FieldType.YesNo -> {
            // The cast requires displayedValue to be null or a Boolean, or it throws
            // ClassCastException.
            YesNoField(
                modifier,
                content.label,
                content.displayedValue as Boolean?,
                content.editable && isEnabled,
                lockedStatus,
                onUpdateValue
            )
        }

        is FieldType.SingleSelect -> {
            SingleSelectField(
                modifier,
                content,
                configuration,
                content.editable && isEnabled,
                lockedStatus,
                onUpdateValue
            )
        }

        is FieldType.MultiSelect -> {
            MultiSelectField(
                modifier,
                content,
                configuration,
                content.editable && isEnabled,
                lockedStatus,
                onUpdateValue
            )
        }

        else -> {
            // Reached by None, Text, Name, Email, Password, Numeric and Phone.
            TextField(
                modifier,
                content = content,
                configuration = configuration,
                isEnabled = content.editable && isEnabled,
                status = lockedStatus,
                onValueChanged = onUpdateValue
            )
        }
    }
}
