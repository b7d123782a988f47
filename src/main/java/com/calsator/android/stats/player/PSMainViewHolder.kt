/*
 * Binds a season's player stats table as two side-by-side lists, with profile names in a vertical
 * list and stat values in a grid. bind sizes the name column, fills both adapters, and sets the
 * grid's span count and span lookup so that a last-games column takes four cells.
 */
package com.calsator.android.stats.player

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.SeasonPlayerStatsResponse
import com.calsator.android.manager.UserDataManager
import com.calsator.android.widget.ListanableHorizontalScrollview

class PSMainViewHolder(itemView: View): PSViewHolder(itemView) {

  private val nameAdapter = PSNameAdapter()

  private val valuesAdapter = PSValuesAdapter()

  private val nameRecyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view_name).apply {
    adapter = nameAdapter
    layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
  }
  private val valuesRecyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view_values).apply {
    adapter = valuesAdapter
    layoutManager = GridLayoutManager(itemView.context, 1, GridLayoutManager.VERTICAL, false)
  }

  val scrollView: ListanableHorizontalScrollview = itemView.findViewById(R.id.scrollView)

  private fun updateRecyclersSize(response: SeasonPlayerStatsResponse) {
    val minWidth = itemView.context.resources.getDimension(R.dimen.stats_line_left_size).toInt()
    val maxWidth = itemView.width
    if (response.players.isNotEmpty()) {
      val lineWidth = itemView.context.resources.getDimension(R.dimen.stats_line_height).toInt()
      val requiredWidth = response.players.first().results.fold(0) { acc, item ->
        acc + if (item.slugName == "last_match_results") {
          lineWidth * 4
        } else lineWidth
      }
      // Example: five results, one of them last_match_results, with a line size of 40px need 8 ×
      // 40 = 320px. On an item 1080px wide with a 300px minimum, 320 < 780, so the names get
      // 760px. Before layout the width is 0, so the names fall back to the minimum.
      if (requiredWidth < maxWidth - minWidth) {
        nameRecyclerView.layoutParams.width = maxWidth - requiredWidth
      } else {
        nameRecyclerView.layoutParams.width = minWidth
      }
    }
  }

  fun bind(stats: SeasonPlayerStatsResponse) {
    val numColumn = stats.headers.size
    // Is -1 when the current user is not among the players.
    val selectedIndex = stats.players.indexOfFirst {
      it.profile.id == UserDataManager.currentProfileId
    }
    val hasLastGames = stats.headers.any { it.isLastGamesResult() }
    updateRecyclersSize(stats)
    nameAdapter.populate(stats)
    valuesAdapter.populate(stats, selectedIndex, numColumn, hasLastGames)
    (valuesRecyclerView.layoutManager as GridLayoutManager).apply {
      // A last-games column spans 4 cells instead of 1, so it adds 3; maxOf keeps the count at
      // least 1 when there are no headers.
      setSpanCount(maxOf(1, if (hasLastGames) numColumn + 3 else numColumn))
      spanSizeLookup = PSSpanSizeLookup(hasLastGames, numColumn)
    }
  }

}
