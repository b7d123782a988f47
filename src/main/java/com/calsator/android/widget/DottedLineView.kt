/*
 * Draws one dashed line across the middle of the view, either horizontally or vertically. The
 * constructor reads the styled attributes once and stores all of them except orientation in a
 * single stroke Paint. onDraw then only works out the line's endpoints from the current width and
 * height.
 */
package com.calsator.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.calsator.android.R

class DottedLineView : View {

    private val mPaint: Paint
    private var orientation: Int = 0

    constructor(context: Context) : this(context, null)

    /**
     * Attributes are read by index into the DividerView styleable. When a value is absent, the
     * defaults are 5 px dashes, 5 px gaps, a 3 px stroke and black.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Load attributes
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0)

        val dotGap: Int
        val dotWidth: Int
        val strokeWidth: Int
        val color: Int
        try {
            dotGap = attributes.getDimensionPixelSize(1, 5)
            dotWidth = attributes.getDimensionPixelSize(2, 5)
            strokeWidth = attributes.getDimensionPixelSize(3, 3)
            color = attributes.getColor(0, Color.BLACK)
            orientation = attributes.getInt(4, DottedLineView.ORIENTATION_HORIZONTAL)
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws, so every value
            // has to be copied into a local before this point.
            attributes.recycle()
        }

        // Set up the dashed stroke paint
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.color = color
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = strokeWidth.toFloat()
        // The interval array alternates on and off lengths, so each dash is dotWidth long and is
        // followed by a dotGap space. A phase of 0 starts the line on a dash.
        mPaint.pathEffect = DashPathEffect(floatArrayOf(dotWidth.toFloat(), dotGap.toFloat()), 0f)
    }

    /**
     * Any orientation other than horizontal falls into the vertical branch.
     */
    override fun onDraw(canvas: Canvas) {
        // Draw the dotted line
        if (orientation == DottedLineView.ORIENTATION_HORIZONTAL) {
            val heightCenter = (height * 0.5).toFloat()
            canvas.drawLine(0f, heightCenter, width.toFloat(), heightCenter, mPaint)
        } else {
            val widthCenter = (width * 0.5).toFloat()
            canvas.drawLine(widthCenter, 0f, widthCenter, height.toFloat(), mPaint)
        }
    }

    companion object {
        var ORIENTATION_HORIZONTAL = 0
        var ORIENTATION_VERTICAL = 1
    }
}
