/*
 * Flattens a ranking into one list of grid cells. For each team it adds one cell per stat result
 * and then one last-games cell. The view type of each cell picks its holder, and the cell's
 * position divided by spanCount gives the team line, which decides the highlight.
 */
package com.calsator.android.stats.championship.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.SeasonTeamRanking
import com.calsator.android.data.ws.response.TeamRankingHistory
import kotlin.math.floor

class ChampionshipRankingValuesAdapter: RecyclerView.Adapter<ChampionshipRankingStatLineValueViewHolder>() {
    companion object {
        private const val TYPE_VALUE = 0
        private const val TYPE_LAST_GAMES = 1
    }
    private val wrappers = mutableListOf<TeamRankingValueWrapper>()
    /**
     * This is the index of the team line to highlight. A value of -1 matches no line.
     */
    private var selectedLine: Int = -1
    /**
     * This is the number of cells per team line. It is used only to turn a position into a line
     * number.
     */
    private var spanCount: Int = 1

    override fun getItemCount() = wrappers.size

    override fun getItemViewType(position: Int) = wrappers[position].type

    fun populate(ranking: SeasonTeamRanking, selectedLine: Int, spanCount: Int) {
        this.selectedLine = selectedLine
        this.spanCount = spanCount
        wrappers.clear()

        // Each team adds results.size + 1 cells. The line grouping here and in the grid layout
        // only match when that count equals spanCount.
        ranking.rankings.forEach { team ->
            team.results.forEach { result ->
                wrappers.add(TeamRankingValueWrapper(type = TYPE_VALUE, value = result?.value))
            }
            val wrapperHistory = TeamRankingValueWrapper(type = TYPE_LAST_GAMES, results = team.history)
            wrappers.add(wrapperHistory)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChampionshipRankingStatLineValueViewHolder {
        // Every type other than TYPE_VALUE falls through to the last-games layout.
        return when (viewType) {
            TYPE_VALUE -> {
                ChampionshipRankingStatLineValueRegularViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_team_ranking_value, parent, false)
                )
            }
            else -> {
                ChampionshipRankingStatLineValueLastGamesViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_team_ranking_last_games, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: ChampionshipRankingStatLineValueViewHolder, position: Int) {
        // With spanCount 5, position 12 gives floor(12 / 5) = 2, which is the third team's line.
        val line = floor(position.toDouble().div(spanCount)).toInt()
        val selected = selectedLine == line
        when (holder) {
            is ChampionshipRankingStatLineValueRegularViewHolder -> {
                holder.bind(wrappers[position].value, selected)
            }
            is ChampionshipRankingStatLineValueLastGamesViewHolder -> {
                val history = wrappers[position].results
                // When the history is null, bind is skipped and the holder keeps its current
                // contents.
                if (history != null) {
                    holder.bind(history, selected)
                }
            }
        }
    }

    /**
     * One grid cell: value is set only for TYPE_VALUE cells, and results only for TYPE_LAST_GAMES
     * cells.
     */
    class TeamRankingValueWrapper(
        val type: Int,
        val value: String? = null,
        val results: List<TeamRankingHistory>? = null
    )
}
