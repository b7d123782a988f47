package com.calsator.android.account

import a1.PathEffect
import c1.DrawScope
import com.calsator.android.ui.compose.lightGrey
import z0.Offset

/**
 * Draws a vertical dashed line down the left edge, 10 px dash and 10 px gap, spanning the full
 * height.
 */
internal val AdminStepDividerLine: DrawScope.() -> Unit = {
    drawLine(
        color = lightGrey,
        start = Offset(0f, 0f),
        end = Offset(0f, size.height),
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
    )
}
