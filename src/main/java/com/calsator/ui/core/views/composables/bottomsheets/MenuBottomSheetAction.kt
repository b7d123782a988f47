/*
 * One bottom-sheet menu action: a drawable icon, an optional color and a click callback.
 */
package com.calsator.ui.core.views.composables.bottomsheets

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class MenuBottomSheetAction(
    @DrawableRes val resource: Int,
    val color: Color? = null,
    val onClick: () -> Unit,
)
