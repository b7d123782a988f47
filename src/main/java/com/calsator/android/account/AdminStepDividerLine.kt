/*
 * Draws a dashed light-grey vertical line at x = 0 that spans the full draw height, with 10px
 * dashes and 10px gaps.
 */
package com.calsator.android.account

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.calsator.android.ui.compose.LightGrey
import androidx.compose.ui.geometry.Offset

internal val AdminStepDividerLine: DrawScope.() -> Unit = {
    drawLine(
        color = LightGrey,
        start = Offset(0f, 0f),
        end = Offset(0f, size.height),
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
    )
}
