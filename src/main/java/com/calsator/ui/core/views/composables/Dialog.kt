/*
 * Wraps caller content in a Compose dialog as a full-width white card with the theme's dialog
 * shape and spacing, children centered horizontally and stacked from the top. Both functions pass
 * dismiss requests to onDismiss, and the second also draws boxContent over the card.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import com.calsator.ui.core.themes.dialogShape
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingLarge

/**
 * Background is applied before padding, so the white shape covers the padded area and the content
 * sits inside it.
 */
@Suppress("FunctionNaming")
@Composable
fun DialogColumn(
    onDismiss: () -> Unit,
    horizontalPadding: Dp = spacingLarge,
    verticalPadding: Dp = spacingBig,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The dialog asks to close on back press or an outside tap under default dialog properties,
    // and this lambda routes that request to onDismiss.
    Dialog(
        onDismissRequest = { onDismiss() },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, dialogShape)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content,
        )
    }
}

/**
 * Same card as DialogColumn, but placed in a Box so that boxContent can be positioned over it.
 */
@Suppress("FunctionNaming")
@Composable
fun DialogColumnInBox(
    onDismiss: () -> Unit,
    horizontalPadding: Dp = spacingLarge,
    verticalPadding: Dp = spacingBig,
    boxContent: @Composable BoxScope.() -> Unit,
    columnContent: @Composable ColumnScope.() -> Unit,
) {
    Dialog(
        onDismissRequest = { onDismiss() },
    ) {
        // This Box has no size of its own and wraps the column, so matchParentSize on the overlay
        // takes the column's bounds.
        Box(
            modifier = Modifier,
        ) {
            // Composed first, so the overlay that follows paints above it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, dialogShape)
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = columnContent,
            )
            // Overlay drawn on top of the column, sized to match it
            Box(
                modifier = Modifier.matchParentSize(),
                content = boxContent,
            )
        }
    }
}
