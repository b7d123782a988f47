/*
 * Feeds the name column with one row per ranked team, in ranking order. Each row shows the team's
 * rank and name, and the row for the current user's team is highlighted.
 */
package com.calsator.android.stats.championship.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Team
import com.calsator.android.data.ws.response.SeasonTeamRanking
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.replaceAll

class ChampionshipRankingNameAdapter : RecyclerView.Adapter<ChampionshipRankingNameViewHolder>() {
    val teams = mutableListOf<Team>()

    override fun getItemCount() = teams.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChampionshipRankingNameViewHolder {
        return ChampionshipRankingNameViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_team_ranking_name, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ChampionshipRankingNameViewHolder, position: Int) {
        val team = teams[position]
        holder.bind(
            number = "${position + 1}",
            name = team.name ?: "",
            selected = team.id == UserDataManager.currentTeamId
        )
    }

    fun populate(ranking: SeasonTeamRanking) {
        // This replaces the whole list and redraws every row, so stale teams never remain.
        teams.replaceAll(ranking.rankings.map { it.team })
        notifyDataSetChanged()
    }
}
