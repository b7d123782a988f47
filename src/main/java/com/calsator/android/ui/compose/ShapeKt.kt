/*
 * Corner shapes for the Material theme, plus a rounder shape for dialogs.
 */
package com.calsator.android.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(size = 4.dp),
    medium = RoundedCornerShape(size = 10.dp),
    large = RoundedCornerShape(size = 10.dp)
)

/**
 * Dialogs use 20 dp corners, double the medium and large theme shapes.
 */
val DialogShape = RoundedCornerShape(size = 20.dp)
