/*
 * Supplies the background lines of the score distribution chart: one row per integer step from 0
 * up to the highest score value, each row labelled with its index. populate sets the row count,
 * swaps in a ScoreDistributionBackgroundDecoration sized by getItemOffset, then refreshes the
 * list.
 */
package com.calsator.ui.features.stats.team.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.R
import com.calsator.domain.models.KeyValue

internal class TSScoreDistributionBackgroundAdapter(private val recyclerView: RecyclerView):
    RecyclerView.Adapter<TSScoreDistributionBackgroundAdapter.TSScoreDistributionBackgroundViewHolder>() {

    /**
     * Kept so the previous decoration can be removed before a new one is added; otherwise each
     * populate would stack another set of offsets.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    private var numberOLines = 0

    // Spacing between background lines so that they spread over the chart height
    private fun getItemOffset(): Int {
        val bubbleOffset = recyclerView.context.resources.getDimension(R.dimen.dp10_2)
        val chartHeight = recyclerView.context.resources.getDimension(R.dimen.dp245) - 3 * bubbleOffset
        val lineHeight = recyclerView.context.resources.getDimension(R.dimen.dp49)
        // The height left over after the lines is shared among the gaps between them: for example,
        // a 200 px chart with 3 lines of 49 px gives (200 - 147) / 2 = 26 px.
        return ((chartHeight - numberOLines * lineHeight) / (numberOLines - 1)).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TSScoreDistributionBackgroundViewHolder {
        return TSScoreDistributionBackgroundViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_ts_score_bar_background, parent, false)
        )
    }

    override fun getItemCount() = numberOLines

    override fun onBindViewHolder(holder: TSScoreDistributionBackgroundViewHolder, position: Int) {
        holder.itemView.run {
            findViewById<TextView>(R.id.tv).text = position.toString()
        }
    }

    fun populate(scores: List<KeyValue>) {
        val values = scores.map { it.value.toFloatOrNull() ?: 0.0f }
        // Values that do not parse as numbers count as 0. For example, 3, 7.5 and x give a maximum
        // of 7.5, truncated to 7, so there are 8 lines labelled 0 to 7.
        numberOLines = values.maxOrNull()?.toInt() ?: 0
        numberOLines += 1

        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        itemDecoration = ScoreDistributionBackgroundDecoration(getItemOffset())
        recyclerView.addItemDecoration(itemDecoration!!)
        notifyDataSetChanged()
    }


    class TSScoreDistributionBackgroundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
