/*
 * Shows one score row: the slug name as text, beside a bar whose height is the score's value as a
 * fraction of a shared maximum, colored by the slug's form. Each bind builds a new ScoreDrawable
 * from the computed ratio and color and sets it as the bar view's background.
 */
package com.calsator.ui.features.stats.team.viewholder

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsator.R
import com.calsator.domain.models.KeyValue
import com.calsator.ui.core.extensions.screens.color

internal class TSScoreViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val bar: View = itemView.findViewById(R.id.bar)
    private val tvText: TextView = itemView.findViewById(R.id.tvText)

    fun bind(
        score: KeyValue, maxValue: Float
    ) {
        val points = score.value.toFloatOrNull() ?: 0f
        // A zero maximum gives ratio 0, so nothing is drawn instead of dividing by zero; value "3"
        // with maximum 6 gives 0.5.
        val ratio = if (maxValue == 0f) 0f else points / maxValue

        // The dash test runs first, so "1-1" is a draw, "0" is a loss, and any other slug, numeric
        // or not, counts as a win.
        val colorRes = when {
            score.slugName.contains("-") -> R.color.timeSheetPointsDraw
            score.slugName.toFloatOrNull() == 0f -> R.color.timeSheetPointsLoose
            else -> R.color.timeSheetPointsWin
        }
        val color = itemView.context.color(colorRes)
        bar.background = ScoreDrawable(ratio, color)
        tvText.text = score.slugName
    }

    class ScoreDrawable(private val ratio: Float, private val paintColor: Int) : Drawable() {
        private val paint = Paint()

        init {
            paint.color = paintColor
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
        }

        // Draws a vertical bar rising from the bottom, its height proportional to the ratio.
        override fun draw(canvas: Canvas) {
            if (ratio == 0f) return

            // The stroke is as wide as the bounds, so the line fills the bar; ratio 0.25 with
            // height 200 draws from y 200 up to y 150.
            paint.strokeWidth = bounds.width().toFloat()
            val x = bounds.width() / 2f
            val y = bounds.height() * (1f - ratio)
            canvas.drawLine(x, bounds.height().toFloat(), x, y, paint)
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

        override fun setAlpha(alpha: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }
    }
}
