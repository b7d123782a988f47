/*
 * Draws a rounded progress bar, with a full-width white track under a mint segment whose length
 * follows progress. The stroke width equals the view height, and round caps reach half that width
 * past each end point, so both lines are inset by height / 2 to stay inside the view.
 */
package com.calsator.android.activation.coach

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.calsator.android.R
import com.calsator.android.utils.extensions.color

class CoachActivationProgressionVisualisation(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint().apply {
        color = context.color(R.color.white)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val progressPaint: Paint = Paint().apply {
        color = context.color(R.color.green_mint)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Meant as a fraction from 0 to 1; setting it does not redraw the view, so the caller has to
     * invalidate it.
     */
    var progress: Float = 0f

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onDraw(canvas: Canvas?) {
        paint.strokeWidth = height.toFloat()
        progressPaint.strokeWidth = height.toFloat()
        val startY = height / 2f
        val startX = startY
        val stopX = width - startX
        // Example: width 200, height 20 and progress 0.5 give an inset of 10 and a segment from x
        // 10 to 90.
        val progressStopX = width * progress - startX
        canvas?.drawLine(startX, startY, stopX, startY, paint)
        canvas?.drawLine(startX, startY, progressStopX, startY, progressPaint)
    }
}
