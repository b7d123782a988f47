/*
 * Shows a team's regular-season results: a total game count followed by victory, tie and defeat
 * tiles. Each tile gets a GameResultsDrawable built from that outcome's share of all games, along
 * with the raw count and a plural label chosen by that count. Data comes from a
 * TSRegularResultsContainer in wrapper.data; any other payload leaves the views untouched.
 */
package com.calsator.ui.features.stats.team.viewholder

import android.view.View
import android.widget.TextView
import com.calsator.R
import com.calsator.data.remote.dtos.responses.TeamStatsOutcome
import com.calsator.ui.core.views.widgets.GameResultsDrawable
import com.calsator.ui.features.stats.team.TeamStatsViewHolder
import com.calsator.ui.features.stats.team.TeamStatsWrapper

class TSRegularResultsVH(itemView: View) : TeamStatsViewHolder(itemView) {
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

    private val tvGameNumber: TextView = itemView.findViewById(R.id.tv_game_number)
    private val tvGamePlayed: TextView = itemView.findViewById(R.id.tv_game_played)

    private val containerWin: View = itemView.findViewById(R.id.container_win)
    private val tvWinNumber: TextView = itemView.findViewById(R.id.tv_win_number)
    private val tvWinText: TextView = itemView.findViewById(R.id.tv_win_text)
    private val containerDraw: View = itemView.findViewById(R.id.container_draw)
    private val tvDrawNumber: TextView = itemView.findViewById(R.id.tv_draw_number)
    private val tvDrawText: TextView = itemView.findViewById(R.id.tv_draw_text)
    private val containerDefeat: View = itemView.findViewById(R.id.container_defeat)
    private val tvDefeatNumber: TextView = itemView.findViewById(R.id.tv_defeat_number)
    private val tvDefeatText: TextView = itemView.findViewById(R.id.tv_defeat_text)

    override fun bind(wrapper: TeamStatsWrapper) {
        // The title is only replaced when the wrapper carries a string resource.
        wrapper.stringRes?.run { tvTitle.setText(this) }

        (wrapper.data as? TSRegularResultsContainer)?.let { container ->
            val totalGames = container.totalGames

            tvGameNumber.text = totalGames.toString()
            // The count only selects the plural form; no format arguments are passed.
            tvGamePlayed.text = itemView.resources.getQuantityString(R.plurals.steam_stats_total_games, totalGames)

            // A null outcome, or a null field inside it, skips that tile, so its views keep their
            // previous contents.
            val outcome = container.outcome
            outcome?.victories?.let {
                // Share of all games: for example, 6 victories out of 10 games gives 0.6. With
                // zero games the ratio is forced to 0 instead of dividing by zero.
                val victoryRatio = if (totalGames > 0) it.toFloat() / totalGames else 0.0f
                containerWin.background = GameResultsDrawable(itemView.context, victoryRatio, R.color.victory)
                tvWinNumber.text = it.toString()
                tvWinText.text = itemView.resources.getQuantityString(R.plurals.steam_stats_total_games_victory, it)
            }

            outcome?.ties?.let {
                val tieRatio = if (totalGames > 0) it.toFloat() / totalGames else 0.0f
                containerDraw.background = GameResultsDrawable(itemView.context, tieRatio, R.color.tie)
                tvDrawNumber.text = it.toString()
                tvDrawText.text = itemView.resources.getQuantityString(R.plurals.steam_stats_total_games_tie, it)
            }

            outcome?.defeats?.let {
                val defeatRatio = if (totalGames > 0) it.toFloat() / totalGames else 0.0f
                containerDefeat.background = GameResultsDrawable(itemView.context, defeatRatio, R.color.defeat)
                tvDefeatNumber.text = it.toString()
                tvDefeatText.text = itemView.resources.getQuantityString(R.plurals.steam_stats_total_games_defeat, it)
            }
        }
    }

    /**
     * totalGames is the denominator for all three ratios and is passed separately from outcome,
     * which may be null.
     */
    class TSRegularResultsContainer(val outcome: TeamStatsOutcome?, val totalGames: Int)
}
