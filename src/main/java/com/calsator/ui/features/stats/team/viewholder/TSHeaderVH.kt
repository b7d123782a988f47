/*
 * Shows the season header row of the team stats list: the title is the steam_stats_header_title
 * string formatted with the season slug, and the subtitle is the season name passed through
 * capitalizeFirstLetter.
 */
package com.calsator.ui.features.stats.team.viewholder

import android.view.View
import android.widget.TextView
import com.calsator.R
import com.calsator.ui.core.extensions.types.capitalizeFirstLetter
import com.calsator.ui.features.stats.team.TeamStatsViewHolder
import com.calsator.ui.features.stats.team.TeamStatsWrapper

class TSHeaderVH(itemView: View) : TeamStatsViewHolder(itemView) {
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvSubtitle: TextView = itemView.findViewById(R.id.tv_subtitle)

    override fun bind(wrapper: TeamStatsWrapper) {
        (wrapper.data as? TSHeaderContainer)?.let { container ->
            tvTitle.text = itemView.resources.getString(R.string.steam_stats_header_title, container.seasonSlug)
            tvSubtitle.text = container.seasonName.capitalizeFirstLetter()
        }
    }

    /**
     * Payload expected in wrapper.data; any other type leaves both texts as they were.
     */
    class TSHeaderContainer(val seasonSlug: String, val seasonName: String)
}
