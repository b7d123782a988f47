/*
 * Draws a ring split into two arcs: points scored against start at the top and run clockwise, and
 * points scored for fill the rest of the circle. When isEmpty is set, one full ring in the
 * background colour is drawn instead. The paint colours are fixed in init, while the stroke width
 * and the arc's box come from the current bounds on each draw.
 */
package com.calsator.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.calsator.android.R
import com.calsator.android.utils.extensions.color

class ScoredPointsCircularDrawable(
    context: Context,
    val progress: Float,
    val isEmpty: Boolean
) : Drawable() {

    private var stroke = 0f

    private val emptyPaint = Paint()
    private val scoredForPaint = Paint()
    private val scoredAgainstPaint = Paint()

    init {
        emptyPaint.run {
            color = context.color(R.color.game_results_stats_background)
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        scoredForPaint.run {
            color = context.color(R.color.game_results_stats_win)
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        scoredAgainstPaint.run {
            color = context.color(R.color.game_results_stats_defeat)
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    override fun draw(canvas: Canvas) {
        // The stroke is a fifth of the width. Example: a 100px-wide drawable gets a 20px ring,
        // inset by 10px on every side so it stays inside the bounds.
        stroke = bounds.width() / 5f
        emptyPaint.strokeWidth = stroke
        scoredForPaint.strokeWidth = stroke
        scoredAgainstPaint.strokeWidth = stroke
        val oval = RectF(
            bounds.left + stroke / 2f,
            bounds.top + stroke / 2f,
            bounds.right - stroke / 2f,
            bounds.bottom - stroke / 2f
        )
        if (isEmpty) {
            canvas.drawArc(oval, -90f, 360f, false, emptyPaint)
        } else {
            // Example: progress 0.3 gives 108°, drawn from -90° to 18° in the against colour. The
            // for arc then sweeps the remaining 252° from 18° back to the top, so the two arcs
            // meet and close the circle.
            val angle = 360f * progress
            canvas.drawArc(oval, -90f, angle, false, scoredAgainstPaint)
            canvas.drawArc(oval, -90f + angle, 360 - angle, false, scoredForPaint)
        }
    }

    /**
     * Alpha and colour filters are ignored, so all three paints keep their own colours.
     */
    override fun setAlpha(alpha: Int) {
        // no op
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // no op
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
