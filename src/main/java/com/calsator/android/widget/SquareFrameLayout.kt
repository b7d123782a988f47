/*
 * Square frame: it measures with the width spec in both directions, so its height follows its
 * width. It also prepares a stroke paint for outlining its bounds.
 */
package com.calsator.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.calsator.android.R
import com.calsator.android.utils.extensions.color

/**
 * Custom layout to force width = height
 */
class SquareFrameLayout : FrameLayout {
    /**
     * Created in init, which every constructor calls, so it is set before onDraw.
     */
    private lateinit var edgePaint: Paint
    private var borderRadius = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing widthMeasureSpec as the height spec makes the measured height match the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    private fun init() {
        borderRadius = 0
        edgePaint = Paint()
        edgePaint.isAntiAlias = true
        edgePaint.style = Paint.Style.STROKE
        edgePaint.color = context.color(R.color.primary)
        // With borderRadius 0 the stroke width is 0, which Paint draws as a one-pixel hairline.
        edgePaint.strokeWidth = borderRadius.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Rectangle is inset by borderRadius on every side; at 0 it traces the full measured
        // bounds.
        canvas.drawRect(
            borderRadius.toFloat(),
            borderRadius.toFloat(),
            (measuredWidth - borderRadius).toFloat(),
            (measuredHeight - borderRadius).toFloat(),
            edgePaint
        )
    }

}
