/*
 * Fills the regular-season results card: the total games played, then wins, draws and defeats,
 * each with a count, a plural-aware label and a background bar. bind reads the title from the
 * wrapper's stringRes and the numbers from a TSRegularResultsContainer. The three outcome blocks
 * are only touched when its outcome is non-null.
 */
package com.calsator.android.stats.team.viewholder

import android.view.View
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.data.ws.response.TeamStatsOutcome
import com.calsator.android.stats.team.TeamStatsViewHolder
import com.calsator.android.stats.team.TeamStatsWrapper
import com.calsator.android.widget.GameResultsDrawable

class TSRegularResultsVH(itemView: View) : TeamStatsViewHolder(itemView) {

    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvGameNumber: TextView = itemView.findViewById(R.id.tv_game_number)
    private val tvGamePlayed: TextView = itemView.findViewById(R.id.tv_games_played)
    private val containerWin: View = itemView.findViewById(R.id.container_win)
    private val tvWinNumber: TextView = itemView.findViewById(R.id.tv_win_number)
    private val tvWinText: TextView = itemView.findViewById(R.id.tv_win_text)
    private val containerDraw: View = itemView.findViewById(R.id.container_draw)
    private val tvDrawNumber: TextView = itemView.findViewById(R.id.tv_draw_number)
    private val tvDrawText: TextView = itemView.findViewById(R.id.tv_draw_text)
    private val containerDefeat: View = itemView.findViewById(R.id.container_defeat)
    private val tvDefeatNumber: TextView = itemView.findViewById(R.id.tv_defeat_number)
    private val tvDefeatText: TextView = itemView.findViewById(R.id.tv_defeat_text)


    /**
     * totalGames is passed separately from the outcome and is the denominator for every bar
     * fraction.
     */
    class TSRegularResultsContainer(
        val outcome: TeamStatsOutcome?,
        val totalGames: Int
    )

    override fun bind(wrapper: TeamStatsWrapper) {
        wrapper.stringRes?.let { tvTitle.setText(it) }

        val data = wrapper.data
        if (data is TSRegularResultsContainer) {
            val totalGames = data.totalGames
            tvGameNumber.text = totalGames.toString()
            // getQuantityString picks the plural form from the count, so 1 and 5 can yield
            // different wording.
            tvGamePlayed.text = itemView.resources.getQuantityString(R.plurals.label_game_played, totalGames)
            data.outcome?.let { outcome ->
                val win = outcome.victories
                // Each fraction is that outcome's count over totalGames, not over the sum of the
                // three outcomes; 6 wins in 10 games gives 0.6. With zero games the fraction is
                // forced to 0f, avoiding a division by zero.
                val percentageWin = if (totalGames > 0) win.toFloat() / totalGames else 0f
                // GameResultsDrawable receives the fraction and the colour resource for this
                // outcome; a new drawable is built on each bind.
                containerWin.background = GameResultsDrawable(itemView.context, percentageWin, R.color.game_results_stats_win)
                tvWinNumber.text = win.toString()
                // The count drives both the number text and the plural choice, so a count of 0
                // selects the zero or other form.
                tvWinText.text = itemView.resources.getQuantityString(R.plurals.label_win, win)
                val draw = outcome.ties
                val percentageDraw = if (totalGames > 0) draw.toFloat() / totalGames else 0f
                containerDraw.background = GameResultsDrawable(itemView.context, percentageDraw, R.color.game_results_stats_draw)
                tvDrawNumber.text = draw.toString()
                tvDrawText.text = itemView.resources.getQuantityString(R.plurals.label_draw, draw)
                val defeat = outcome.defeats
                val percentageDefeat = if (totalGames > 0) defeat.toFloat() / totalGames else 0f
                containerDefeat.background = GameResultsDrawable(itemView.context, percentageDefeat, R.color.game_results_stats_defeat)
                tvDefeatNumber.text = defeat.toString()
                tvDefeatText.text = itemView.resources.getQuantityString(R.plurals.label_defeat, defeat)
            }
        }
    }
}
