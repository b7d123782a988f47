/*
 * Lays out the horizontal guide rows behind the score-distribution graph, one row per integer from
 * 0 up to the highest score value. populate sizes the list, swaps in a
 * ScoreDistributionBackgroundDecoration built from getItemOffset, and refreshes. Each row shows
 * its position as its label.
 */
package com.calsator.android.stats.team.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.KeyValue

internal class TSScoreDistributionBackgroundAdapter(private val recyclerView: RecyclerView) : RecyclerView.Adapter<TSScoreDistributionBackgroundAdapter.TSScoreDistributionBackgroundViewHolder>() {

    class TSScoreDistributionBackgroundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var itemDecoration: RecyclerView.ItemDecoration? = null
    private var numberOLines: Int = 0

    /**
     * Takes the graph height minus three spacing_common units, reserves spacing_large per line and
     * splits what remains into the gaps between lines. For example, a 300px graph, 10px common,
     * 20px large and 6 lines give (270 - 120) / 5 = 30px.
     */
    private fun getItemOffset(): Int {
        val itemHeightSize = recyclerView.context.resources.getDimension(R.dimen.spacing_common)
        val totalMaxSize = (recyclerView.context.resources.getDimension(R.dimen.stats_graph_height) - 3 * itemHeightSize)

        val spaceMarginRatio = recyclerView.context.resources.getDimension(R.dimen.spacing_large)
        val remainingSize = totalMaxSize - numberOLines * spaceMarginRatio
        return (remainingSize / (numberOLines - 1)).toInt()
    }

    override fun getItemCount() = numberOLines

    fun populate(scores: List<KeyValue>) {
        // Values that don't parse as numbers count as 0. The max is truncated and one is added so
        // that 0 gets its own line; "3", "5.5" and "x" give 6 lines.
        numberOLines = (scores.map { it.value.toFloatOrNull() ?: 0f }.maxOrNull() ?: 0f).toInt() + 1
        // The previous decoration is removed first so that repeated populate calls don't stack
        // offsets.
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        itemDecoration = ScoreDistributionBackgroundDecoration(getItemOffset()).also {
            recyclerView.addItemDecoration(it)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TSScoreDistributionBackgroundViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_text).apply {
            text = position.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TSScoreDistributionBackgroundViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_score_distribution_background, parent, false)
        return TSScoreDistributionBackgroundViewHolder(v)
    }

}
