/*
 * Flattens a season's player stats into a grid of cells for a RecyclerView. populate builds the
 * wrapper list: for each player, one text cell per result, then an optional last-games cell, and
 * it stores the selected line and span count. getItemViewType returns the wrapper's type, and
 * onCreateViewHolder uses it to pick a layout and a holder. onBindViewHolder works out each cell's
 * line from its position and the span count, so the selected line is highlighted across all its
 * cells. Until populate is called, the list is empty and nothing is shown.
 */
package com.calsator.android.stats.player

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.response.SeasonPlayerStatsResponse
import com.calsator.android.data.ws.response.TeamRankingHistory

class PSValuesAdapter :
    RecyclerView.Adapter<PSStatLineValueViewHolder>() {

    companion object {
        private const val TYPE_VALUE = 0
        private const val TYPE_LAST_GAMES = 1
    }

    /**
     * Only one payload is set per wrapper: value for TYPE_VALUE and results for TYPE_LAST_GAMES.
     * The other stays null.
     */
    class PSValueWrapper(
        val type: Int,
        val value: String? = null,
        val results: List<TeamRankingHistory>? = null
    )

    private val wrappers: MutableList<PSValueWrapper> = ArrayList()

    /**
     * -1 matches no line, because a line computed from a position of zero or more is never
     * negative.
     */
    private var selectedLine = -1

    /**
     * Starts at 1 so the line math works before populate sets the real span count.
     */
    private var spanCount: Int = 1

    override fun getItemCount(): Int {
        return wrappers.size
    }

    override fun getItemViewType(position: Int): Int = wrappers[position].type

    fun populate(stats: SeasonPlayerStatsResponse, selectedLine: Int, spanCount: Int, showLastGames: Boolean) {
        this.selectedLine = selectedLine
        this.spanCount = spanCount

        wrappers.clear()

        // Cells are added player by player: results first, then the history cell. A line maps to
        // one player only when spanCount equals the number of cells each player adds.
        stats.players.forEach { player ->
            player.results.forEach { stat ->
                wrappers.add(PSValueWrapper(TYPE_VALUE, value = stat.value))
            }
            if(showLastGames) {
                wrappers.add(PSValueWrapper(TYPE_LAST_GAMES, results = player.history))
            }
        }

        // The whole list is replaced, so a full data-set change is reported rather than item
        // ranges.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PSStatLineValueViewHolder, position: Int) {
        val line = Math.floor((position.toDouble() / spanCount)).toInt()
        val isLineSelected = selectedLine == line
        when (holder) {
            is PSStatLineValueRegularViewHolder ->
                holder.bind(stat = wrappers[position].value, isLineSelected = isLineSelected)

            is PSStatLineValueLastGamesViewHolder ->
                holder.bind(stats = wrappers[position].results, isLineSelected = isLineSelected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PSStatLineValueViewHolder {
        // Any view type other than TYPE_VALUE gets the last-games layout.
        return if (viewType == TYPE_VALUE) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_team_ranking_value, parent, false)
            PSStatLineValueRegularViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_team_ranking_last_games, parent, false)
            PSStatLineValueLastGamesViewHolder(view)
        }
    }
}
