/*
 * Renders a bottom sheet of string options with an optional bold title, a divider above the list
 * and a divider after each row. A back press calls dismiss. Tapping a row stores that value in
 * local saveable state and passes it to onValueSelected. checkedValue marks one row as checked,
 * while the locally tapped value highlights a row only when it is not also the checked one.
 */
package com.calsator.ui.core.views.composables.fields.singleselect

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.calsator.ui.core.themes.almostGrey
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetContent
import com.calsator.ui.core.views.composables.bottomsheets.Cell
import com.calsator.ui.core.views.composables.bottomsheets.CellCheckStyle
import androidx.compose.ui.text.font.FontWeight

@Composable
fun SingleSelectBottomSheet(
    title: String?,
    values: List<String>,
    checkedValue: String? = null,
    dismiss: () -> Unit,
    onValueSelected: (String) -> Unit
) = BottomSheetContent {
    BackHandler(onBack = dismiss)
    // Starts null, so no row is highlighted until a tap. rememberSaveable keeps the tapped value
    // across configuration changes.
    var selectedValue: String? by rememberSaveable { mutableStateOf(null) }

    if (title != null) {
        BigLabel(
            modifier = Modifier.padding(spacingLarge),
            text = title,
            fontWeight = FontWeight.Bold
        )
    }
    Divider(modifier = Modifier.padding(horizontal = spacingCommon), color = almostGrey)
    // Rows match by string equality, so duplicate entries in values are checked or highlighted
    // together.
    values.forEach { value ->
        val isChecked = checkedValue == value
        // With checkedValue "Value 2", tapping "Value 2" gives isChecked true and isSelected
        // false, so a row never shows both states.
        Cell(
            isChecked = isChecked,
            isSelected = selectedValue == value && !isChecked,
            checkStyle = CellCheckStyle.Plain,
            title = value
        ) {
            selectedValue = value
            onValueSelected(value)
        }
        Divider(modifier = Modifier.padding(horizontal = spacingCommon), color = almostGrey)
    }
    LargeVSpacer()
}

@Composable
private fun SingleSelectBottomSheetPreviewWithTitle() {
    PreviewContent {
        // checkedValue is left at its null default, so no row starts checked.
        SingleSelectBottomSheet(
            title = "Title",
            values = listOf("Value 1", "Value 2", "Value 3"),
            dismiss = { },
            onValueSelected = { }
        )
    }
}

@Composable
private fun SingleSelectBottomSheetPreviewWithoutTitle() {
    PreviewContent {
        SingleSelectBottomSheet(
            title = null,
            values = listOf("Value 1", "Value 2", "Value 3"),
            dismiss = { },
            onValueSelected = { }
        )
    }
}
