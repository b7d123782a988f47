/*
 * Supplies the column headers for the stats table. populate turns each SeasonPlayerStatsHeader
 * into a wrapper holding its name and a flag for whether it is the last-games column. The flag
 * decides the view type, 1 for last games and 0 otherwise, and the view type picks which header
 * layout is inflated. Both layouts are bound the same way, by writing the header name into their
 * tv_text view.
 */
package com.calsator.android.stats.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.response.SeasonPlayerStatsHeader

class PlayerStatsHeaderAdapter : RecyclerView.Adapter<PlayerStatsHeaderAdapter.HeaderViewHolder>() {

    class HeaderWrapper(
        val header: String,
        val isLastGames: Boolean
    )

    private val headerWrappers: MutableList<HeaderWrapper> = ArrayList()

    override fun getItemCount(): Int {
        return headerWrappers.size
    }

    /**
     * These codes must stay in step with the viewType == 0 check in onCreateViewHolder. Any type
     * other than 0 gets the last-games layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (headerWrappers[position].isLastGames) {
            1
        } else {
            0
        }
    }

    fun populate(headers: List<SeasonPlayerStatsHeader>) {
        // The list is cleared first so that calling populate again replaces the headers instead of
        // appending to them.
        headerWrappers.clear()
        headers.forEach {
            headerWrappers.add(HeaderWrapper(header = it.name, isLastGames = it.isLastGamesResult()))
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        // Both header layouts must contain a tv_text view. It is looked up again on every bind,
        // since HeaderViewHolder keeps no references to its views.
        holder.itemView.findViewById<TextView>(R.id.tv_text).text = headerWrappers[position].header
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_team_ranking_header, parent, false)
            HeaderViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_team_ranking_header_last_games, parent, false)
            HeaderViewHolder(view)
        }
    }

    class HeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
