/*
 * Shows one ranking as two lists side by side: team names on the left and a grid of stat cells on
 * the right. bind fills both adapters from the same ranking, so name row i and grid row i refer to
 * the same team. It then sizes the grid so that each team's group of cells fills exactly one grid
 * row.
 */
package com.calsator.android.stats.championship.ranking

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.SeasonTeamRanking
import com.calsator.android.manager.UserDataManager
import com.calsator.android.widget.ListanableHorizontalScrollview

class ChampionshipRankingMainViewHolder(itemView: View) :
    ChampionshipRankingViewHolder(itemView) {
    private val nameAdapter = ChampionshipRankingNameAdapter()
    private val valuesAdapter = ChampionshipRankingValuesAdapter()

    private val nameRecyclerView =
        itemView.findViewById<RecyclerView>(R.id.recycler_view_name).apply {
            adapter = nameAdapter
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }
    private val valuesRecyclerView =
        itemView.findViewById<RecyclerView>(R.id.recycler_view_values).apply {
            adapter = valuesAdapter
            layoutManager = GridLayoutManager(itemView.context, 1, RecyclerView.VERTICAL, false)
        }
    val scrollView: ListanableHorizontalScrollview = itemView.findViewById(R.id.scrollView)

    fun bind(ranking: SeasonTeamRanking) {
        nameAdapter.populate(ranking)

        val lineSize = ranking.headers.size
        // This is -1 when the current team is not in the ranking, and in that case no line of
        // values is highlighted.
        val index = ranking.rankings.indexOfFirst { it.team.id == UserDataManager.currentTeamId }
        valuesAdapter.populate(ranking, index, lineSize)

        (valuesRecyclerView.layoutManager as GridLayoutManager).apply {
            // Every cell but the last in a group spans one column, and the last spans four, so
            // lineSize - 1 + 4 = lineSize + 3 columns fill one row. With 5 headers, positions 0 to
            // 3 take one column each and position 4 takes four, for 8 in all. Headers must not be
            // empty, because the lookup takes position % lineSize.
            spanCount = lineSize + 3
            // The last cell of every group of lineSize items spans 4 columns, the others one
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position % lineSize == lineSize - 1) 4 else 1
                }
            }
        }
    }
}
