/*
 * Fills a three-figure card for challenge stats: games played on top, total score on the left and
 * average per game on the right, each under a caption. Only a TeamStatsResponse payload is read.
 * The left and right figures appear only when the response lists the matching header, whose name
 * becomes the caption.
 */
package com.calsator.android.stats.team.viewholder

import android.view.View
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.data.ws.response.TeamStatsResponse
import com.calsator.android.stats.team.TeamStatsViewHolder
import com.calsator.android.stats.team.TeamStatsWrapper
import java.text.DecimalFormat

class TSChallengeResultsVH(itemView: View) : TeamStatsViewHolder(itemView) {

    private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)

    private val tvTitleTop = itemView.findViewById<TextView>(R.id.tv_title_top)
    private val tvSubtitleTop = itemView.findViewById<TextView>(R.id.tv_subtitle_top)

    private val tvTitleLeft = itemView.findViewById<TextView>(R.id.tv_title_left)
    private val tvSubtitleLeft = itemView.findViewById<TextView>(R.id.tv_subtitle_left)

    private val tvTitleRight = itemView.findViewById<TextView>(R.id.tv_title_right)
    private val tvSubtitleRight = itemView.findViewById<TextView>(R.id.tv_subtitle_right)

    override fun bind(wrapper: TeamStatsWrapper) {
        wrapper.stringRes?.let {
            tvTitle.setText(it)
        }

        if (wrapper.data is TeamStatsResponse) {
            val roundNumber = wrapper.data.data.numEvents
            tvTitleTop.text = roundNumber.toString()
            // The count also picks the plural form of the caption, so 1 uses the singular string
            // and 0 or 3 use the other forms the locale defines.
            tvSubtitleTop.text = itemView.context.resources.getQuantityText(R.plurals.label_game_played, roundNumber)

            val scoreSumHeader = wrapper.data.headers.firstOrNull {
                it.slugName == "score_sum"
            }
            scoreSumHeader?.let {
                tvTitleLeft.text = wrapper.data.data.scoreSum.toString()
                tvSubtitleLeft.text = it.name
            }

            val perEventAverageHeader = wrapper.data.headers.firstOrNull {
                it.slugName == "score_per_event_avg"
            }
            perEventAverageHeader?.let {
                val perEventAverage = wrapper.data.data.averageScore
                // The average is a string: "12" shows as "12.0", "1234.5" as "1,234.5", and text
                // that does not parse as a number is shown unchanged.
                tvTitleRight.text = perEventAverage.toFloatOrNull()?.run {
                    DecimalFormat("###,##0.0").format(this)
                } ?: perEventAverage
                tvSubtitleRight.text = it.name
            }
        }
    }
}
