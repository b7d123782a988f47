/*
 * Binds one plain stat cell: it looks up tv_value on every bind, sets its text (a null value
 * clears it) and chooses the highlighted or white background.
 */
package com.calsator.android.stats.championship.ranking

import android.view.View
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.utils.extensions.setBackgroundColorRes

class ChampionshipRankingStatLineValueRegularViewHolder(itemView: View) :
    ChampionshipRankingStatLineValueViewHolder(itemView) {
    fun bind(value: String?, selected: Boolean) {
        itemView.findViewById<TextView>(R.id.tv_value).text = value
        itemView.setBackgroundColorRes(
            if (selected) R.color.team_ranking_values_selected else R.color.white
        )
    }
}
