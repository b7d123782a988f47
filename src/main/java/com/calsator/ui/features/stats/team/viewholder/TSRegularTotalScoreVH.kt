/*
 * Shows points scored against points conceded, with a circular chart whose background is a
 * ScoredPointsCircularDrawable built from the conceded share. Labels come from response headers
 * matched by slug, and the numbers come from data.scores.
 */
package com.calsator.ui.features.stats.team.viewholder

import android.view.View
import android.widget.TextView
import com.calsator.R
import com.calsator.data.remote.dtos.responses.TeamStatsResponse
import com.calsator.ui.core.views.widgets.ScoredPointsCircularDrawable
import com.calsator.ui.features.stats.team.TeamStatsViewHolder
import com.calsator.ui.features.stats.team.TeamStatsWrapper

class TSRegularTotalScoreVH(itemView: View) : TeamStatsViewHolder(itemView) {
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvNumberLeft: TextView = itemView.findViewById(R.id.tv_number_left)
    private val tvTextLeft: TextView = itemView.findViewById(R.id.tv_text_left)
    private val tvNumberRight: TextView = itemView.findViewById(R.id.tv_number_right)
    private val tvTextRight: TextView = itemView.findViewById(R.id.tv_text_right)
    private val chartContainer: View = itemView.findViewById(R.id.chart_container)

    override fun bind(wrapper: TeamStatsWrapper) {
        (wrapper.data as? TeamStatsResponse)?.let { scoreResponse ->
            val headers = scoreResponse.headers

            // The score_for_sum header names both the card title and the left label; if no header
            // matches, those texts are left unchanged.
            headers.firstOrNull { it.slugName == "score_for_sum" }?.let {
                tvTitle.text = it.name
                tvTextLeft.text = it.name
            }

            headers.firstOrNull { it.slugName == "score_against_sum" }?.let {
                tvTextRight.text = it.name
            }

            val scores = scoreResponse.data.scores
            scores?.run {
                tvNumberLeft.text = scoreFor.toString()
                tvNumberRight.text = scoreAgainst.toString()

                // When both scores are zero the ratio would be 0/0, so this case passes 0 with the
                // flag set to true.
                chartContainer.background = if (scoreFor == 0 && scoreAgainst == 0) {
                    ScoredPointsCircularDrawable(itemView.context, 0.0f, true)
                } else {
                    // Conceded share of all points: for example, 30 for and 10 against gives 10 /
                    // 40 = 0.25. toFloat keeps the division from being an integer division.
                    val ratio = scoreAgainst / (scoreAgainst.toFloat() + scoreFor)
                    ScoredPointsCircularDrawable(itemView.context, ratio, false)
                }
            } ?: run {
                // Reached only when scores is null, because the block above ends in an assignment
                // and yields Unit; it shows zeros and the same flagged drawable as the all-zero
                // case.
                tvNumberLeft.text = "0"
                tvNumberRight.text = "0"
                chartContainer.background = ScoredPointsCircularDrawable(itemView.context, 0.0f, true)
            }
        }
    }
}
