/*
 * Binds one row of the name column: its rank number, its team name, and a background that marks
 * the selected team. Each bind sets all three, so a recycled row never keeps an earlier team's
 * highlight.
 */
package com.calsator.android.stats.championship.ranking

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.utils.extensions.setBackgroundColorRes

class ChampionshipRankingNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvNumber = itemView.findViewById<TextView>(R.id.tv_number)
    private val tvName = itemView.findViewById<TextView>(R.id.tv_text)

    fun bind(number: String, name: String, selected: Boolean) {
        tvNumber.text = number
        tvName.text = name
        itemView.setBackgroundColorRes(
            if (selected) R.color.team_ranking_name_background_selected else R.color.team_ranking_name_background
        )
    }
}
