/*
 * Corner shapes for the Material theme and for dialogs and bottom sheets.
 */
package com.calsator.ui.core.themes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(small = RoundedCornerShape(SpacingSmall), medium = RoundedCornerShape(10.dp), large = RoundedCornerShape(10.dp))

val DialogShape = RoundedCornerShape(20.dp)

/**
 * Rounds only the top corners and leaves the bottom edge square.
 */
val BottomSheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
