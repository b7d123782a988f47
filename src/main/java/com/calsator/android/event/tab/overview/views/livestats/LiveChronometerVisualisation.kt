/*
 * Draws a 220-degree gauge as two round-capped arcs: a light grey track, and a primary-colour arc
 * whose length follows progress. The size comes from the view width only.
 */
package com.calsator.android.event.tab.overview.views.livestats

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.calsator.android.R
import com.calsator.android.utils.extensions.color

class LiveChronometerVisualisation @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint : Paint = Paint()
    private val progressPaint: Paint = Paint()
    private val oval = RectF()
    /**
     * The stroke is one fifteenth of the width, and the radius is inset by half a stroke so the
     * arc stays inside the view.
     */
    private val strokeWidthRatio = 15f
    private val startAngle = 20
    /**
     * A negative sweep runs counterclockwise from 20 degrees to -200 degrees.
     */
    private val completeRotationAngle = -220

    var progress = 0f

    override fun onDraw(canvas: Canvas?) {

        val strokeWidth = width / strokeWidthRatio
        val radius = (width - strokeWidth) / 2.toFloat()

        paint.color = context.color(R.color.light_grey)
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND

        progressPaint.color =  context.color(R.color.primary_buttons)
        progressPaint.strokeWidth = strokeWidth
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND

        // Both centre coordinates use the width, so the drawing assumes a square view.
        val circleX = (width / 2).toFloat()
        val circleY = (width / 2).toFloat()

        oval.set(circleX - radius, circleY - radius, circleX + radius, circleY + radius)
        // Progress 0.25 gives progressAngle -165, a start of -145 and a sweep of -55. The coloured
        // arc grows from the -200 end back toward 20, and progress 1 fills the whole track.
        val progressAngle = (completeRotationAngle * (1 - progress))
        val progressStartAngle = startAngle + progressAngle
        val progressSweepAngle = completeRotationAngle - progressAngle

        canvas?.drawArc(oval, startAngle.toFloat(), completeRotationAngle.toFloat(), false, paint)
        canvas?.drawArc(oval, progressStartAngle, progressSweepAngle, false, progressPaint)
    }

}
