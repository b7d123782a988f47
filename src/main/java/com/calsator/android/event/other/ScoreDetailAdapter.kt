/*
 * Flattens every opponent's stats into one list, dropping those whose slug is "withdrawal", and
 * shows one row per stat with both opponents' names and their left and right values. Each view
 * holder gets the response's left and right opponents when it is created, and bind compares the
 * two values as integers to color them. The last row hides its bottom separator.
 */
package com.calsator.android.event.other

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.model.OpponentStat
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.data.ws.response.OpponentStatsResponse
import com.calsator.android.utils.extensions.setTextColorRes

class ScoreDetailAdapter(val response: OpponentStatsResponse) :
    RecyclerView.Adapter<ScoreDetailAdapter.ScoreDetailViewHolder>() {

    /**
     * Rows keep the opponents' order, then each opponent's stat order; e.g. two opponents with 3
     * and 2 stats, one of them a withdrawal, give 4 rows.
     */
    private val statsList: List<OpponentStat> = response.opponents
        .flatMap { it.stats.filter { stat -> stat.slug != "withdrawal" } }
        .toList()

    override fun getItemCount() = statsList.size

    override fun onBindViewHolder(holder: ScoreDetailViewHolder, position: Int) {
        // With 4 rows, lastIndex is 3, so only position 3 gets isLast true.
        holder.bind(statsList[position], position == statsList.lastIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreDetailViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_score_detail, parent, false)
        // Every holder gets the same two opponents, so each row repeats the same pair of names.
        return ScoreDetailViewHolder(view, response.opponentLeft, response.opponentRight)
    }

    class ScoreDetailViewHolder(
        itemView: View,
        private val opponentLeft: Opponent?,
        private val opponentRight: Opponent?
    ) : RecyclerView.ViewHolder(itemView) {

        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvNameLeft: TextView = itemView.findViewById(R.id.tv_name_left)
        private val tvNameRight: TextView = itemView.findViewById(R.id.tv_name_right)
        private val tvScoreLeft: TextView = itemView.findViewById(R.id.tv_score_left)
        private val tvScoreRight: TextView = itemView.findViewById(R.id.tv_score_right)
        private val bottomSeparator: View = itemView.findViewById(R.id.bottom_separator)

        fun bind(stat: OpponentStat, isLast: Boolean) {
            tvTitle.text = stat.name
            tvNameLeft.text = opponentLeft?.displayName
            tvNameRight.text = opponentRight?.displayName
            // A null value is shown as "-", which also fails toIntOrNull below and so gets grey.
            tvScoreLeft.text = stat.leftValue ?: "-"
            tvScoreRight.text = stat.rightValue ?: "-"

            // Holders are recycled, so every path must set both colors, or a reused row would keep
            // the previous stat's colors.
            val setDefaultColors = {
                tvScoreLeft.setTextColorRes(R.color.light_grey)
                tvScoreRight.setTextColorRes(R.color.light_grey)
            }

            // Highlight the higher score in green and the lower one in red; grey when equal or not numeric
            stat.leftValue?.toIntOrNull()?.let { leftValue ->
                stat.rightValue?.toIntOrNull()?.let { rightValue ->
                    if (leftValue == rightValue) {
                        setDefaultColors()
                    } else if (leftValue < rightValue) {
                        // For "3" vs "7" the left is lower, so the left is red and the right is
                        // green.
                        tvScoreLeft.setTextColorRes(R.color.se_red)
                        tvScoreRight.setTextColorRes(R.color.stats_green)
                    } else {
                        tvScoreLeft.setTextColorRes(R.color.stats_green)
                        tvScoreRight.setTextColorRes(R.color.se_red)
                    }
                } ?: setDefaultColors()
            } ?: setDefaultColors()

            // VISIBLE is set explicitly so a recycled row that was last before shows its separator
            // again.
            bottomSeparator.setVisibility(if (isLast) View.GONE else View.VISIBLE)
        }
    }
}
