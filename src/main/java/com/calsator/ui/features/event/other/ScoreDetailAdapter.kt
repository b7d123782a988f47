/*
 * Shows opponent statistics as rows in a RecyclerView, each comparing a left and a right opponent.
 * The adapter builds one flat list of stats from the response's bundles when it is created. Each
 * view holder receives both opponents at creation, so binding a row needs only the stat and
 * whether it is the last one. Rows show each side's value, or a dash when it is missing. The lower
 * numeric value is coloured green and the higher red.
 */
package com.calsator.ui.features.event.other

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.R
import com.calsator.data.remote.dtos.responses.OpponentStatsResponse
import com.calsator.domain.models.Opponent
import com.calsator.ui.core.extensions.screens.setTextColorRes

class ScoreDetailAdapter(
    val response: OpponentStatsResponse
) : RecyclerView.Adapter<ScoreDetailAdapter.ScoreDetailViewHolder>() {

    /**
     * Stats from all bundles are joined in bundle order into one list, dropping any whose slugName
     * is "withdrawal"; adapter positions index into this list.
     */
    private val statsList = response.statBundle.flatMap { it.stats }.filter { it.slugName != "withdrawal" }

    class ScoreDetailViewHolder(
        itemView: View,
        private val opponentLeft: Opponent?,
        private val opponentRight: Opponent?
    ) : RecyclerView.ViewHolder(itemView) {

        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvNameLeft: TextView = itemView.findViewById(R.id.tvNameLeft)
        private val tvNameRight: TextView = itemView.findViewById(R.id.tvNameRight)
        private val tvScoreLeft: TextView = itemView.findViewById(R.id.tvScoreLeft)
        private val tvScoreRight: TextView = itemView.findViewById(R.id.tvScoreRight)
        private val bottomSeparator: View = itemView.findViewById(R.id.bottomSeparator)

        fun bind(stat: OpponentStatsResponse.Bundle.Stat, isLast: Boolean) {
            tvTitle.text = stat.localizedName
            tvNameLeft.text = opponentLeft?.displayName
            tvNameRight.text = opponentRight?.displayName
            tvScoreLeft.text = stat.leftValue ?: "-"
            tvScoreRight.text = stat.rightValue ?: "-"

            // Rows are recycled, so every branch must set both colours; otherwise a reused row
            // would keep the green or red from the stat it showed before.
            val setDefaultColors = {
                tvScoreLeft.setTextColorRes(R.color.text1)
                tvScoreRight.setTextColorRes(R.color.text1)
            }

            // Equal or non-numeric scores keep the default color
            stat.leftValue?.toIntOrNull()?.let { leftVal ->
                stat.rightValue?.toIntOrNull()?.let { rightVal ->
                    if (leftVal == rightVal) {
                        setDefaultColors()
                    } else if (leftVal < rightVal) {
                        // A smaller left number gets green, e.g. "3" against "5" colours left
                        // green and right red; "3" against "n/a" falls back to the default colour.
                        tvScoreLeft.setTextColorRes(R.color.green)
                        tvScoreRight.setTextColorRes(R.color.red)
                    } else {
                        tvScoreLeft.setTextColorRes(R.color.red)
                        tvScoreRight.setTextColorRes(R.color.green)
                    }
                } ?: run { setDefaultColors() }
            } ?: run { setDefaultColors() }

            // Hiding the separator removes the line under the final row only.
            bottomSeparator.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreDetailViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_opponent_stat, parent, false)
        return ScoreDetailViewHolder(
            view,
            response.opponentLeft,
            response.opponentRight
        )
    }

    override fun onBindViewHolder(holder: ScoreDetailViewHolder, position: Int) {
        // With three stats, lastIndex is 2, so only position 2 is bound as the last row.
        holder.bind(statsList[position], position == statsList.lastIndex)
    }

    override fun getItemCount(): Int = statsList.size
}
