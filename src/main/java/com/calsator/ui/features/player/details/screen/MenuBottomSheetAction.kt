/*
 * One bottom-sheet menu entry: resource id, optional tint and click handler.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.ui.graphics.Color

internal data class MenuBottomSheetAction(
    val resource: Int,
    val color: Color = Color.Unspecified,
    val onClick: () -> Unit
)
