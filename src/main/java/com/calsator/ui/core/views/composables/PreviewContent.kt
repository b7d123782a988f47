/*
 * Wraps preview content in LightTheme with a VeryAlmostGrey background by default, in one of three
 * layouts: a Box, a Row or a Column. The required parameter picks the overload: none for the Box,
 * spacingHorizontal for the Row, spacingVertical for the Column.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.VeryAlmostGrey

/**
 * The default cornerRadius of 0.dp gives square corners, and the shape affects only the background
 * fill.
 */
@Composable
fun PreviewContent(
    cornerRadius: Dp = 0.dp,
    content: @Composable BoxScope.() -> Unit
) {
    LightTheme {
        Box(
            modifier = Modifier.background(
                color = VeryAlmostGrey,
                shape = RoundedCornerShape(cornerRadius)
            ),
            content = content,
        )
    }
}

/**
 * The default arrangement is derived from spacingHorizontal, so spacingHorizontal = 8.dp puts 8dp
 * gaps between the children; an explicit horizontalArrangement replaces it.
 */
@Composable
fun PreviewContent(
    spacingHorizontal: Dp,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(spacingHorizontal),
    content: @Composable RowScope.() -> Unit
) {
    LightTheme {
        Row(
            modifier = Modifier.background(VeryAlmostGrey),
            horizontalArrangement = horizontalArrangement,
            content = content
        )
    }
}

/**
 * Only this overload lets the caller change the background color; spacingVertical sets the default
 * gaps between the children.
 */
@Composable
fun PreviewContent(
    backgroundColor: Color = VeryAlmostGrey,
    spacingVertical: Dp,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(spacingVertical),
    content: @Composable ColumnScope.() -> Unit
) {
    LightTheme {
        Column(
            modifier = Modifier.background(backgroundColor),
            verticalArrangement = verticalArrangement,
            content = content
        )
    }
}
