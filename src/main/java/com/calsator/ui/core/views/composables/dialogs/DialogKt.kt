/*
 * Shows caller content in a platform dialog as a white card in DialogShape that fills the dialog's
 * width, with padding defaulting to theme spacing. The second composable reuses the same card and
 * stacks a box layer on top of it, sized to the card.
 */
package com.calsator.ui.core.views.composables.dialogs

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import com.calsator.ui.core.themes.DialogShape
import com.calsator.ui.core.themes.SpacingBig
import com.calsator.ui.core.themes.SpacingLarge
import androidx.compose.ui.graphics.Color

@Composable
fun DialogColumn(
    onDismiss: () -> Unit,
    horizontalPadding: Dp = SpacingLarge,
    verticalPadding: Dp = SpacingBig,
    content: @Composable ColumnScope.() -> Unit
) {
    // Dismiss requests from the dialog window call onDismiss; the dialog stays on screen until the
    // caller stops composing it.
    Dialog(onDismissRequest = onDismiss) {
        // Background comes before padding, so the white shape also covers the padded area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, DialogShape)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
        }
    }
}

@Composable
fun DialogColumnInBox(
    onDismiss: () -> Unit,
    horizontalPadding: Dp = SpacingLarge,
    verticalPadding: Dp = SpacingBig,
    boxContent: @Composable BoxScope.() -> Unit,
    columnContent: @Composable ColumnScope.() -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        // This Box takes its size from the column alone, because matchParentSize children do not
        // affect the parent's measured size.
        Box(
            modifier = Modifier
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, DialogShape)
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                columnContent()
            }
            // Overlay drawn above the column, sized to match it
            Box(
                modifier = Modifier.matchParentSize()
            ) {
                // Runs in BoxScope, so overlay children can use align to sit against the card's
                // edges or corners.
                boxContent()
            }
        }
    }
}
