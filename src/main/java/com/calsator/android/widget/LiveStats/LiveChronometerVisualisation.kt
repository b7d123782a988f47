/*
 * Draws a round-capped arc gauge: a grey track and a blue arc whose length follows progress from 0
 * to 1. Only width sets the size, so the circle is centered at (width/2, width/2).
 */
package com.calsator.android.widget.LiveStats

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.calsator.android.R

class LiveChronometerVisualisation : View {

    private val paint = Paint()
    private val progressPaint = Paint()
    private val oval = RectF()
    private val strokeWidthRatio = 15f
    private val startAngle = 20
    private val completeRotationAngle = -220
    var progress: Float = 0.toFloat()

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onDraw(canvas: Canvas?) {
        val strokeWidth = width / strokeWidthRatio
        // The stroke is centered on the radius, so half the stroke fits inside the view. For width
        // 300 the stroke is 20, the radius 140 and the oval spans 10 to 290.
        val radius = (width - strokeWidth) / 2
        paint.color = ContextCompat.getColor(context, R.color.bg_medium_grey)
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND

        progressPaint.color = ContextCompat.getColor(context, R.color.se_bg_blue)
        progressPaint.strokeWidth = strokeWidth
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND

        val shift = (width / 2).toFloat()
        oval.set(shift - radius, shift - radius,
                shift + radius, shift + radius)
        // Part of the full arc not yet covered by the progress
        val animateAngle = completeRotationAngle * (1 - progress)

        val progressStartAngle = startAngle + animateAngle
        val progressFinish = completeRotationAngle - animateAngle
        canvas?.drawArc(oval, startAngle.toFloat(), completeRotationAngle.toFloat(), false, paint)
        canvas?.drawArc(oval, progressStartAngle, progressFinish, false, progressPaint)
    }
}
