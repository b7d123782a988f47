/*
 * Adapts the ranking's column headers for a horizontal row. populate copies each header's name and
 * last-games flag into a wrapper list, and the flag picks one of two item layouts through the view
 * type. Binding writes the name into tv_text of whichever layout was inflated.
 */
package com.calsator.android.stats.championship.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.TeamRankingHeader

class ChampionshipRankingHeaderAdapter : RecyclerView.Adapter<ChampionshipRankingHeaderAdapter.HeaderViewHolder>() {

    // region IViewModel

    class HeaderWrapper(val header: String, val isLastGames: Boolean)

    // endregion

    // region Internal

    private val headerWrappers = mutableListOf<HeaderWrapper>()

    override fun getItemCount() = headerWrappers.size

    /**
     * Headers flagged as last-games results get TYPE_LAST_GAMES, so they are inflated from their
     * own layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (headerWrappers[position].isLastGames) TYPE_LAST_GAMES else TYPE_NORMAL
    }

    // endregion

    // region Actions

    fun populate(newHeaders: List<TeamRankingHeader>) {
        // Replaces rather than appends: the previous headers are dropped, and an empty list leaves
        // the row with no items.
        headerWrappers.clear()
        newHeaders.forEach {
            headerWrappers.add(HeaderWrapper(it.name, it.isLastGamesResult()))
        }
        notifyDataSetChanged()
    }

    // endregion

    // region ViewHolder

    class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    // endregion

    // region Lifecycle

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        /**
         * Both header layouts need a TextView with id tv_text, since binding does not check the
         * view type.
         */
        holder.itemView.findViewById<TextView>(R.id.tv_text).text = headerWrappers[position].header
    }

    companion object {
        private const val TYPE_NORMAL = 0
        private const val TYPE_LAST_GAMES = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        // Any view type other than TYPE_NORMAL uses the last-games layout.
        val holder = if (viewType == TYPE_NORMAL) {
            HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_team_ranking_header, parent, false),
            )
        } else {
            HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_team_ranking_header_last_games, parent, false),
            )
        }
        return holder
    }

    // endregion

}
