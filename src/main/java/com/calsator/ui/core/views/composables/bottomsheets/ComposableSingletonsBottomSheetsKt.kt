/*
 * Holds fixed composable lambdas for the bottom sheet cells: two trailing indicators that run in
 * an AnimatedVisibilityScope, and five preview bodies that call Cell with different flag pairs and
 * check styles. Both indicators pad their end by spacingLarge. Each lambda is a val in an object,
 * so every reader gets the same instance.
 */
package com.calsator.ui.core.views.composables.bottomsheets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.success
import com.calsator.ui.core.views.composables.Loader
import androidx.compose.foundation.layout.BoxScope

/**
 * Internal, so only code in this module can read these lambdas.
 */
internal object ComposableSingletonsBottomSheetsKt {
    // Success icon shown while a cell is animated in
    internal val checkIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            Icons.Default.Check,
            "",
            Modifier.padding(end = spacingLarge),
            colorFilter = ColorFilter.tint(success),
        )
    }

    // Loading indicator shown while a cell is animated in
    internal val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        Loader(
            Modifier
                .padding(end = spacingLarge)
                .size(spacingLarge),
        )
    }

    /**
     * Plain style with flags true, false and an empty trailing lambda, like every preview here.
     */
    internal val checkedPlainCellPreviewContent: @Composable BoxScope.() -> Unit = {
        Cell(true, false, CellCheckStyle.Plain, "Jaune") {
        }
    }

    /**
     * Same as the checked preview except the first flag is false.
     */
    internal val uncheckedPlainCellPreviewContent: @Composable BoxScope.() -> Unit = {
        Cell(false, false, CellCheckStyle.Plain, "Jaune") {
        }
    }

    /**
     * This is the only preview that passes true as the second flag.
     */
    internal val loadingPlainCellPreviewContent: @Composable BoxScope.() -> Unit = {
        Cell(false, true, CellCheckStyle.Plain, "Jaune") {
        }
    }

    /**
     * The Checkbox previews reuse the same label, and none of them sets the second flag.
     */
    internal val checkedCheckboxCellPreviewContent: @Composable BoxScope.() -> Unit = {
        Cell(true, false, CellCheckStyle.Checkbox, "Jaune") {
        }
    }

    internal val uncheckedCheckboxCellPreviewContent: @Composable BoxScope.() -> Unit = {
        Cell(false, false, CellCheckStyle.Checkbox, "Jaune") {
        }
    }
}
