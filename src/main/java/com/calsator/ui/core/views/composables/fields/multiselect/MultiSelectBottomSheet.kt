/*
 * Renders a bottom sheet that lists each string in values as a checkbox cell, with an optional
 * bold title, dividers and a green save bar at the bottom. The selection lives only in local
 * state, seeded from checkedValues on first composition and updated by each tap. Nothing is
 * reported until the save bar is tapped, which hands the current selection to onClickSave. System
 * back calls dismiss, and the local selection is discarded. Two previews show the sheet with and
 * without a title, each with the first value pre-checked.
 */
package com.calsator.ui.core.views.composables.fields.multiselect

import androidx.compose.ui.text.font.FontWeight
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.calsator.R
import com.calsator.ui.core.themes.almostGrey
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetContent
import com.calsator.ui.core.views.composables.bottomsheets.Cell
import com.calsator.ui.core.views.composables.bottomsheets.CellCheckStyle

@Composable
fun MultiSelectBottomSheet(
    title: String?,
    values: List<String>,
    checkedValues: List<String>,
    dismiss: () -> Unit,
    onClickSave: (List<String>) -> Unit
) {
    BottomSheetContent {
        BackHandler(onBack = dismiss)

        // remember has no keys, so a later change to checkedValues from the caller is ignored
        // while this sheet stays composed.
        var selectedValues by remember { mutableStateOf(checkedValues) }
        title?.let {
            BigLabel(
                text = title,
                modifier = Modifier.padding(spacingLarge),
                fontWeight = FontWeight.Bold
            )
        }

        Divider(
            modifier = Modifier.padding(horizontal = spacingCommon),
            color = almostGrey
        )

        // Checked state is found by string equality, so duplicate entries in values show separate
        // cells that share one checked state.
        values.forEach { value ->
            Cell(checked = selectedValues.contains(value), checkStyle = CellCheckStyle.Checkbox, label = value) {
                // Toggle the value in a fresh copy of the selection
                val list = selectedValues.toMutableList()
                if (selectedValues.contains(value)) {
                    list.remove(value)
                } else {
                    list.add(value)
                }
                // A new list is assigned instead of changing the old one in place, because the
                // state compares values by equality and a list mutated in place would not trigger
                // recomposition. For example, with [value1] selected, tapping "value 2" gives
                // [value1, value 2], and tapping value1 after that gives [value 2].
                selectedValues = list
            }

            Divider(
                modifier = Modifier.padding(horizontal = spacingCommon),
                color = almostGrey
            )
        }
        Box(
            modifier = Modifier
                .rippleClickable {
                    // The list keeps the order of the taps, not the order of values.
                    onClickSave(selectedValues)
                }
                .fillMaxWidth()
                .background(greenFern)) {
            RegularLabel(
                textRes = R.string.save,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(spacingLarge),
                textColor = Color.White
            )
        }
    }
}

@Preview
@Composable
private fun MultiSelectBottomSheetPreviewWithTitle() {
    PreviewContent {
        // subList(0, 1) pre-checks only "value1".
        MultiSelectBottomSheet(
            "Title",
            listOf("value1", "value 2", "value is here 3"),
            listOf("value1", "value 2", "value is here 3").subList(0, 1),
            {}) {}
    }
}

@Preview
@Composable
private fun MultiSelectBottomSheetPreviewWithoutTitle() {
    PreviewContent {
        MultiSelectBottomSheet(
            null,
            listOf("value1", "value 2", "value is here 3"),
            listOf("value1", "value 2", "value is here 3").subList(0, 1),
            {}) {}
    }
}
