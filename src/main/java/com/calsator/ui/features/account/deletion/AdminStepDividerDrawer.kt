/*
 * Draws a dashed light-grey vertical line along the left edge of the drawing area, from its top to
 * its full height.
 */
package com.calsator.ui.features.account.deletion

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.calsator.ui.core.themes.lightGrey

object AdminStepDividerDrawer : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Dashes are 10 units on and 10 off, with zero phase, so the pattern starts at the
            // top.
            drawLine(
                color = lightGrey,
                start = Offset(x = 0f, y = 0f),
                end = Offset(x = 0f, y = size.height),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f),
            )
        }
    }
}
