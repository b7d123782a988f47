/*
 * Renders the value cells of the stats table as one flat list that wraps into lines of lineSize
 * cells. populate stores the selected line and line size together with the stats. onBindViewHolder
 * maps each position to its line so that every cell of the selected line gets the highlighted
 * background. Grade stats additionally get a drawable showing the grade as a progress fraction.
 */
package com.calsator.android.event.tab.stats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.model.Stat
import com.calsator.android.utils.ColorUtils
import com.calsator.android.utils.replaceAll
import com.calsator.android.utils.extensions.setBackgroundColorRes
import com.calsator.android.widget.GameResultsDrawable

class EventStatsValuesAdapter : RecyclerView.Adapter<EventStatsValuesAdapter.ViewHolder>() {
    private val statsList = mutableListOf<Stat>()
    /**
     * -1 matches no line, so nothing is highlighted until populate sets a selection.
     */
    private var selectedLine: Int = -1
    /**
     * Starts at 1 so the division in onBindViewHolder has a non-zero divisor before populate runs.
     */
    private var lineSize: Int = 1

    override fun getItemCount(): Int {
        return statsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val line = Math.floor(position.toDouble() / lineSize).toInt()
        val selected = selectedLine == line
        holder.bind(statsList[position], selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event_stats_value, parent, false)
        return ViewHolder(view)
    }

    fun populate(stats: List<Stat>, selectedLine: Int, lineSize: Int) {
        this.selectedLine = selectedLine
        this.lineSize = lineSize
        statsList.replaceAll(stats)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvText: TextView = itemView.findViewById(R.id.tv_text)

        fun bind(stat: Stat, selected: Boolean) {
            // Show "-" when there is no value or the value is not positive
            tvText.text = stat.value?.let { if (stat.floatValue > 0.0f) stat.value else "-" } ?: "-"

            if (stat.slug == "player_grade" || stat.slug == "own_player_grade") {
                if (stat.value.isNullOrEmpty() || stat.floatValue <= 0.0f) {
                    tvText.background = null
                } else {
                    // Grades are read as out of 10, so a value of 7.5 becomes progress 0.75, which
                    // also selects the colour.
                    val progress = stat.floatValue / 10.0f
                    tvText.background = GameResultsDrawable(tvText.context, progress, 0, ColorUtils.getProgressColor(progress))
                }
            } else {
                // Non-grade cells clear the background so a recycled view does not keep an earlier
                // grade drawable.
                tvText.background = null
            }

            itemView.setBackgroundColorRes(if (selected) R.color.team_ranking_values_selected else R.color.white)
        }
    }
}
