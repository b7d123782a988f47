/*
 * Draws two side-by-side bars comparing a team's average score for and against, under a title,
 * inside one stats row. bind sets the title, then, for a TeamStatsResponse payload, runs
 * prepareChart to style the chart and populateChart to give it data. This order puts the styling
 * in place before the chart redraws. Bar labels come from response headers matched by slug, and
 * the values go through AverageScoreValueFormatter.
 */
package com.calsator.android.stats.team.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.calsator.android.R
import com.calsator.android.data.ws.response.TeamStatsResponse
import com.calsator.android.stats.team.TeamStatsViewHolder
import com.calsator.android.stats.team.TeamStatsWrapper
import com.calsator.android.utils.extensions.color
import java.text.DecimalFormat

class TSAverageScoreVH(itemView: View) : TeamStatsViewHolder(itemView) {

    private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)

    private val barChart = itemView.findViewById<BarChart>(R.id.bar_chart)

    @SuppressLint("ClickableViewAccessibility")
    private fun populateChart(response: TeamStatsResponse) {
        // A header missing from the response leaves its legend label empty instead of skipping the
        // bar.
        val averageScoreForString = response.headers.firstOrNull {
            it.slugName == "score_for_reduce_avg"
        }?.name ?: ""
        val averageScoreAgainstString = response.headers.firstOrNull {
            it.slugName == "score_against_reduce_avg"
        }?.name ?: ""
        // When challengeAverageScore is null no data is assigned, so the chart is not redrawn
        // here.
        response.data.challengeAverageScore?.run {
            val context = itemView.context

            // Scores arrive as strings; a null or unparseable one draws as 0, so "12.5" gives a
            // bar 12.5 high while "n/a" gives none. Bars at x 0 and 1.5 with barWidth 1 leave a
            // 0.5 gap between them.
            val entryFor = BarEntry(0f, this.scoreFor?.toFloatOrNull() ?: 0f)
            val entryAgainst = BarEntry(1.5f, this.scoreAgainst?.toFloatOrNull() ?: 0f)

            // Two one-entry data sets instead of one two-entry set give each bar its own color and
            // its own legend item.
            val dataSetScoreFor = BarDataSet(listOf(entryFor), averageScoreForString).apply {
                color = context.color(R.color.game_results_stats_win)
            }
            val dataSetScoreAgainst = BarDataSet(listOf(entryAgainst), averageScoreAgainstString).apply {
                color = context.color(R.color.game_results_stats_defeat)
            }

            val data = BarData(listOf(dataSetScoreFor, dataSetScoreAgainst)).apply {
                barWidth = 1f
                setValueTextColor(context.color(R.color.white))
                setValueTextSize(20f)
                setValueTypeface(ResourcesCompat.getFont(context, R.font.font_regular))
                setValueFormatter(AverageScoreValueFormatter())
            }

            barChart.data = data
            barChart.invalidate()
        }
    }

    private fun prepareChart() {
        barChart.run {
            val context = this.context

            // Values sit inside the bars, which is why the value text is white in populateChart.
            setDrawValueAboveBar(false)
            setFitBars(true)

            xAxis.isEnabled = false

            axisRight.isEnabled = false

            axisLeft.run {
                axisMinimum = 0f
                // The top follows the scores; a recycled holder's chart keeps no earlier bound.
                resetAxisMaximum()
                // A transparent grid hides the horizontal lines while keeping the axis labels.
                setGridColor(context.color(android.R.color.transparent))
                textSize = 15f
                setTextColor(context.color(R.color.medium_grey))
                ResourcesCompat.getFont(context, R.font.font_regular)?.let { setTypeface(it) }
            }

            legend.run {
                textSize = 15f
                setTextColor(context.color(R.color.medium_grey))
                ResourcesCompat.getFont(context, R.font.font_regular)?.let { setTypeface(it) }
                setDrawInside(false)
                isWordWrapEnabled = true
            }

            description.isEnabled = false

            extraBottomOffset = 10f

            // Touch is off, so the chart cannot be zoomed or dragged inside the scrolling list.
            setTouchEnabled(false)
        }
    }

    override fun bind(wrapper: TeamStatsWrapper) {
        wrapper.stringRes?.let {
            tvTitle.setText(it)
        }

        if (wrapper.data is TeamStatsResponse) {
            prepareChart()
            populateChart(wrapper.data)
        }
    }

    class AverageScoreValueFormatter : ValueFormatter() {

        /**
         * Shows one decimal with grouping, so 1234.56 reads "1,234.6" and 7 reads "7.0".
         */
        override fun getBarLabel(barEntry: BarEntry?): String {
            return DecimalFormat("###,##0.0").format(barEntry?.y)
        }
    }
}
