/*
 * A ring-shaped progress indicator: a full circle in the background colour with a coloured arc on
 * top whose sweep is the given fraction of the circle. The paint colours are fixed once in init.
 * The stroke width and the arc's box are recomputed from the current bounds on every draw, so the
 * ring scales with whatever size it is given.
 */
package com.calsator.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.calsator.android.R
import com.calsator.android.utils.extensions.color

class GameResultsDrawable(
    context: Context,
    val progress: Float,
    @ColorRes private val statColorRes: Int,
    @ColorInt private val statColor: Int? = null
) : Drawable() {

    private var stroke = 0f
    private val bgPaint = Paint()
    private val progressPaint = Paint()

    init {
        bgPaint.run {
            color = context.color(R.color.game_results_stats_background)
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        progressPaint.run {
            // An explicit statColor wins; statColorRes is resolved only when statColor is null.
            color = statColor ?: context.color(statColorRes)
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    override fun draw(canvas: Canvas) {
        // The stroke is a thirteenth of the width. Example: bounds 130px wide give a 10px stroke
        // and an oval inset by 5px on each side, so the stroke stays inside the bounds.
        stroke = bounds.width() / 13f
        bgPaint.strokeWidth = stroke
        progressPaint.strokeWidth = stroke
        val oval = RectF(
            bounds.left + stroke / 2f,
            bounds.top + stroke / 2f,
            bounds.right - stroke / 2f,
            bounds.bottom - stroke / 2f
        )
        // progress is a fraction of a turn. Example: 0.25 gives 90°, drawn clockwise from -90°
        // (the top) to the right-hand side.
        val angle = 360f * progress
        canvas.drawArc(oval, -90f, 360f, false, bgPaint)
        canvas.drawArc(oval, -90f, angle, false, progressPaint)
    }

    /**
     * Alpha and colour filters are ignored, so both paints keep their own colours.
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
