/*
 * Fills the total-score card: points scored on the left, points conceded on the right and a
 * circular chart between them. The labels come from the response headers, matched by slug. The
 * numbers come from data.scores, and the chart is a ScoredPointsCircularDrawable set as the
 * container background.
 */
package com.calsator.android.stats.team.viewholder

import android.view.View
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.data.ws.response.TeamStatsResponse
import com.calsator.android.stats.team.TeamStatsViewHolder
import com.calsator.android.stats.team.TeamStatsWrapper
import com.calsator.android.widget.ScoredPointsCircularDrawable

class TSRegularTotalScoreVH(itemView: View) : TeamStatsViewHolder(itemView) {

    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvNumberLeft: TextView = itemView.findViewById(R.id.tv_number_left)
    private val tvTextLeft: TextView = itemView.findViewById(R.id.tv_text_left)
    private val tvNumberRight: TextView = itemView.findViewById(R.id.tv_number_right)
    private val tvTextRight: TextView = itemView.findViewById(R.id.tv_text_right)
    private val chartContainer: View = itemView.findViewById(R.id.chart_container)

    override fun bind(wrapper: TeamStatsWrapper) {
        val data = wrapper.data
        if (data is TeamStatsResponse) {
            // A missing header leaves the matching texts unchanged. The scored-points header names
            // both the card title and the left label.
            data.headers.find { it.slugName == "score_for_sum" }?.let {
                tvTitle.text = it.name
                tvTextLeft.text = it.name
            }
            data.headers.find { it.slugName == "score_against_sum" }?.let {
                tvTextRight.text = it.name
            }
            data.data.scores?.let { scores ->
                tvNumberLeft.text = scores.scoreFor.toString()
                tvNumberRight.text = scores.scoreAgainst.toString()
                // Both-zero is handled on its own because the ratio below would be 0/0, which
                // gives NaN in float division.
                if (scores.scoreFor == 0 && scores.scoreAgainst == 0) {
                    ScoredPointsCircularDrawable(itemView.context, 0f, true).also {
                        chartContainer.background = it
                    }
                } else {
                    (scores.scoreAgainst / (scores.scoreAgainst + scores.scoreFor).toFloat()).also {
                        ScoredPointsCircularDrawable(itemView.context, it, false).also { bg ->
                            chartContainer.background = bg
                        }
                    }
                }
            } ?: run {
                tvNumberLeft.text = "0"
                tvNumberRight.text = "0"
                ScoredPointsCircularDrawable(itemView.context, 0f, true).also {
                    chartContainer.background = it
                }
            }
        }
    }
}
