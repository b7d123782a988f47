/*
 * Ranking row holder that shows one line of text; bind looks up tv_text on every call and accepts
 * null.
 */
package com.calsator.android.stats.championship.ranking

import android.view.View
import android.widget.TextView
import com.calsator.android.R

class ChampionshipRankingBottomLineViewHolder(itemView: View) : ChampionshipRankingViewHolder(itemView) {

    fun bind(text: String?) {
        itemView.findViewById<TextView>(R.id.tv_text).text = text
    }
}
