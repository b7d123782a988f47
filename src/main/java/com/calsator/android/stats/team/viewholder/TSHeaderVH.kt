/*
 * Binds the season header row: when the wrapper's data is a TSHeaderContainer, the slug is
 * formatted into the label_season string for the title, and the season name, passed through
 * capitalizeFirstLetter, becomes the subtitle. Any other data leaves both views unchanged.
 */
package com.calsator.android.stats.team.viewholder

import android.view.View
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.stats.team.TeamStatsViewHolder
import com.calsator.android.stats.team.TeamStatsWrapper
import com.calsator.android.utils.capitalizeFirstLetter

class TSHeaderVH(itemView: View) : TeamStatsViewHolder(itemView) {

    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvSubtitle: TextView = itemView.findViewById(R.id.tv_subtitle)

    class TSHeaderContainer(val seasonSlug: String, val seasonName: String)

    override fun bind(wrapper: TeamStatsWrapper) {
        val data = wrapper.data
        if (data is TSHeaderContainer) {
            tvTitle.text = itemView.resources.getString(R.string.label_season, data.seasonSlug)
            tvSubtitle.text = data.seasonName.capitalizeFirstLetter()
        }
    }
}
