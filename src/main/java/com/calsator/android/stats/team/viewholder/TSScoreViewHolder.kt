/*
 * Draws one score bucket as a vertical bar scaled against the largest value in the list and
 * coloured by the kind of result its label names, with the label shown as text. bind works out the
 * fill ratio and colour, then installs a new ScoreDrawable as the bar's background, which paints
 * the bar upward from the bottom.
 */
package com.calsator.android.stats.team.viewholder

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.model.KeyValue
import com.calsator.android.utils.extensions.color

class TSScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  private val bar: View = itemView.findViewById(R.id.bar)
  private val tvText: TextView = itemView.findViewById(R.id.tv_text)

  fun bind(score: KeyValue, max: Float) {
    // A value that does not parse counts as 0, so its bar stays empty.
    val floatScore = score.value.toFloatOrNull() ?: 0f
    // A max of 0 would divide by zero, so the ratio is forced to 0. For example, value 3 with max
    // 6 gives 0.5.
    val stabilizedRatio = if (max == 0f) 0f else floatScore / max
    // A label containing "-" (such as "-2") picks the defeat colour, a label parsing to 0 picks
    // the draw colour, and anything else picks the win colour.
    val color = itemView.context.color(if (score.slugName.contains("-")) {
      R.color.game_results_stats_defeat
    } else if (score.slugName.toFloatOrNull() == 0f) {
      R.color.game_results_stats_draw
    } else {
      R.color.game_results_stats_win
    })

    bar.background = ScoreDrawable(stabilizedRatio, color)
    tvText.text = score.slugName
  }

  class ScoreDrawable(private val ratio: Float, private val paintColor: Int) : Drawable() {

    private val paint = Paint().apply {
      color = paintColor
      style = Paint.Style.STROKE
      isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
      // A zero ratio draws nothing at all.
      if (ratio == 0f) return

      // Setting the stroke width to the full bounds width makes the line fill the bar
      // horizontally.
      paint.strokeWidth = bounds.width().toFloat()

      val x = bounds.width() / 2f

      // y is measured from the top, so ratio 0.5 in a height of 200 gives y 100, filling the
      // bottom half.
      val y = (bounds.height() * (1 - ratio))

      canvas.drawLine(x, bounds.height().toFloat(), x, y, paint)
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit
  }
}
