/*
 * Shows the score distribution as two stacked lists fed the same entries: a vertical background
 * list and a horizontal list of scores. bind keeps only the KeyValue items of a list payload and
 * passes that one list to both adapters, so they stay in step.
 */
package com.calsator.android.stats.team.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.KeyValue
import com.calsator.android.stats.team.TeamStatsViewHolder
import com.calsator.android.stats.team.TeamStatsWrapper

class TSChallengeScoreDistributionVH(itemView: View) : TeamStatsViewHolder(itemView) {

    private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)

    private val recyclerViewBackground = itemView.findViewById<RecyclerView>(R.id.recycler_view_background)
    /**
     * Adapters and layout managers are set up once per holder in init and reused on every bind.
     */
    private val backgroundAdapter = TSScoreDistributionBackgroundAdapter(recyclerViewBackground)

    private val recyclerViewScores = itemView.findViewById<RecyclerView>(R.id.recycler_view_scores)
    private val scoresAdapter = TSScoresAdapter()

    init {
        recyclerViewBackground.run {
            // The third argument reverses the layout, so the first background item sits at the
            // bottom.
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, true)
            adapter = backgroundAdapter
        }

        recyclerViewScores.run {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = scoresAdapter
        }
    }

    override fun bind(wrapper: TeamStatsWrapper) {
        wrapper.stringRes?.let {
            tvTitle.setText(it)
        }

        if (wrapper.data is List<*>) {
            // Nulls and items of any other type are dropped, so a list with no KeyValue entries
            // gives both adapters an empty list.
            val scores = wrapper.data.mapNotNull {
                if (it is KeyValue) {
                    return@mapNotNull it
                }

                null
            }

            backgroundAdapter.populate(scores)
            scoresAdapter.populate(scores)
        }
    }
}
