/*
 * Building blocks for bottom-sheet bodies. BottomSheetContent draws a small rounded handle bar
 * above a scrollable column of caller content. Cell renders one selectable row, with its label at
 * the start and a check marker in either CellCheckStyle form at the end. Cell keeps no selection
 * state; the caller passes checked and isLoading and updates them from onChecked.
 */
package com.calsator.ui.core.views.composables.bottomsheets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.success
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.ScrollableColumn
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.fields.CheckBox

/**
 * The caller's modifier reaches only the inner scrollable column. The outer column and the handle
 * always use fresh modifiers, so sizing passed in does not affect the handle.
 */
@Composable
fun BottomSheetContent(
    modifier: Modifier = Modifier,
    bottomSheetIndicatorColor: Color = Color.d(),
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier
            .background(Color.h())
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding comes before the 4dp by 28dp size, so it surrounds the bar instead of shrinking
        // it. Clipping after sizing with a 2dp radius, half the height, gives fully rounded ends.
        Box(
            modifier = Modifier
                .padding(spacingMedium)
                .height(4.dp)
                .width(28.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(bottomSheetIndicatorColor)
                .align(Alignment.CenterHorizontally)
        )
        ScrollableColumn(modifier = modifier, content = content)
    }
}


/**
 * Tapping anywhere on the row calls onChecked. The row never flips checked itself, so it only
 * changes once the caller recomposes it with the new value.
 */
@Composable
fun Cell(
    checked: Boolean,
    isLoading: Boolean? = null,
    checkStyle: CellCheckStyle,
    content: String,
    onChecked: () -> Unit,
) {
    // Only a checked Plain row is tinted. Checked with Plain gives success at 10% alpha; checked
    // with Checkbox, or any unchecked row, gives Color.h(). Changes between the two animate
    // instead of jumping.
    val backgroundColor by animateColorAsState(
        label = "backgroundColor",
        targetValue = if (checked && checkStyle == CellCheckStyle.Plain) {
            success.copy(alpha = .1f)
        } else Color.h(),
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .rippleClickable(onClick = onChecked),
    ) {
        RegularLabel(
            Modifier
                .align(Alignment.CenterStart)
                .padding(spacingLarge),
            content = content
        )

        // Checkbox always shows a box that reflects checked. Plain shows a check icon only while
        // checked and animates it in and out.
        when (checkStyle) {
            CellCheckStyle.Checkbox -> {
                CheckBox(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = spacingLarge),
                    isChecked = checked
                )
            }

            CellCheckStyle.Plain -> {
                AnimatedVisibility(
                    visible = checked,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                ) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        tint = success,
                        modifier = Modifier.padding(end = spacingLarge)
                    )
                }
            }
        }
        // A null isLoading leaves the spinner out of the composition entirely, while true or false
        // keeps it composed and animates its visibility. It aligns to the same end position as the
        // check marker.
        if (isLoading != null) {
            AnimatedVisibility(
                visible = isLoading,
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                // requiredSize fixes the spinner at 24dp even when the row's constraints are
                // smaller.
                CircularProgressIndicator(
                    modifier = Modifier.requiredSize(24.dp),
                    color = MaterialTheme.colors.onPrimary,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}

/**
 * Each preview renders one combination of style and checked state with a no-op onChecked, so
 * tapping changes nothing.
 */
@Preview
@Composable
private fun CheckboxCellCheckedPreview() {
    PreviewContent {
        Cell(
            checked = true,
            checkStyle = CellCheckStyle.Checkbox,
            content = "Box label",
            onChecked = { }
        )
    }
}

@Preview
@Composable
private fun CheckboxCellUnCheckedPreview() {
    PreviewContent {
        Cell(
            checked = false,
            checkStyle = CellCheckStyle.Checkbox,
            content = "Box label",
            onChecked = { }
        )
    }
}

@Preview
@Composable
private fun PlainCellCheckedPreview() {
    PreviewContent {
        Cell(
            checked = true,
            checkStyle = CellCheckStyle.Plain,
            content = "Box label",
            onChecked = { }
        )
    }
}

@Preview
@Composable
private fun PlainCellUnCheckedPreview() {
    PreviewContent {
        Cell(
            checked = false,
            checkStyle = CellCheckStyle.Plain,
            content = "Box label",
            onChecked = { }
        )

    }
}

/**
 * Unchecked Plain with isLoading true hides the check icon, so only the spinner shows at the end.
 */
@Preview
@Composable
private fun PlainCellLoadingPreview() {
    PreviewContent {
        Cell(
            checked = false,
            isLoading = true,
            checkStyle = CellCheckStyle.Plain,
            content = "Box label",
            onChecked = { }
        )

    }
}
