/*
 * Shows a team's recent games as a horizontal strip of coloured initials. bind builds a fresh
 * LastGamesAdapter, keeps only the TeamRankingHistory elements of the wrapper's list and hands
 * them to populate. populate maps each item to a GameResult paired with its eventId. Each row
 * holder then picks a string and a colour from that result. A tap writes the eventId into
 * EventManager before asking NavigationManager to open the event screen.
 */
package com.calsator.android.stats.team.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.TeamRankingHistory
import com.calsator.android.event.EventManager
import com.calsator.android.manager.NavigationManager
import com.calsator.android.stats.team.TeamStatsViewHolder
import com.calsator.android.stats.team.TeamStatsWrapper
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.extensions.color

class TSRegularLastGamesVH(itemView: View) : TeamStatsViewHolder(itemView) {

    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)

    /**
     * A new adapter and layout manager are attached on every bind, so no rows from an earlier
     * binding carry over.
     */
    override fun bind(wrapper: TeamStatsWrapper) {
        val adapter = LastGamesAdapter()

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter

        // A null stringRes leaves the title as it was.
        wrapper.stringRes?.let { tvTitle.setText(it) }
        val data = wrapper.data
        // The list's element type is erased at runtime, so each element is checked.
        // Non-TeamRankingHistory entries are dropped and the rest keep their order. Data that
        // isn't a list leaves the strip empty.
        if (data is List<*>) {
            val historyItems = arrayListOf<TeamRankingHistory>()
            data.forEach { if (it is TeamRankingHistory) historyItems.add(it) }
            adapter.populate(historyItems)
        }
    }

    /**
     * The outcome of one game. WITHDRAWAL is the fallback for any history item that reports none
     * of victory, tie or defeat.
     */
    private enum class GameResult {
        VICTORY,
        TIE,
        DEFEAT,
        WITHDRAWAL
    }

    private inner class LastGamesAdapter : RecyclerView.Adapter<LastGamesAdapter.LastGamesViewHolder>() {

        /**
         * One entry per displayed game, in history order: the result, and the eventId that is
         * opened on tap.
         */
        val results = mutableListOf<Pair<GameResult, Int>>()

        override fun getItemCount(): Int = results.size

        fun populate(history: List<TeamRankingHistory>) {
            results.clear()
            history.map { historyItem ->
                when {
                    historyItem.isVictory() -> GameResult.VICTORY to historyItem.eventId
                    historyItem.isTie() -> GameResult.TIE to historyItem.eventId
                    historyItem.isDefeat() -> GameResult.DEFEAT to historyItem.eventId
                    else -> GameResult.WITHDRAWAL to historyItem.eventId
                }.also {
                    results.add(it)
                }
            }

            // Refreshes the whole list, since populate replaces every entry.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: LastGamesViewHolder, position: Int) {
            holder.bind(results[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastGamesViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_team_stats_last_game, parent, false)
            return LastGamesViewHolder(view)
        }

        inner class LastGamesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val tvMain: TextView = itemView.findViewById(R.id.tv_main)

            /**
             * Returns a resolved colour int, not a resource id, ready for
             * GradientDrawable.setColor.
             */
            private fun getBackground(result: GameResult): Int {
                return itemView.context.color(
                    when (result) {
                        GameResult.VICTORY -> R.color.game_results_stats_win
                        GameResult.TIE -> R.color.game_results_stats_draw
                        GameResult.DEFEAT -> R.color.game_results_stats_defeat
                        GameResult.WITHDRAWAL -> R.color.medium_grey
                    }
                )
            }

            private fun getInitial(result: GameResult): Int {
                return when (result) {
                    GameResult.VICTORY -> R.string.initial_victory
                    GameResult.TIE -> R.string.initial_draw
                    GameResult.DEFEAT -> R.string.initial_loss
                    GameResult.WITHDRAWAL -> R.string.initial_withdrawal
                }
            }

            fun bind(pair: Pair<GameResult, Int>) {
                tvMain.setText(getInitial(pair.first))
                // A new drawable is built per bind, so holders never share one mutable background.
                // The 45dp radius is converted to pixels with the current display metrics.
                val drawable = GradientDrawable().apply {
                    setColor(getBackground(pair.first))
                    cornerRadius = convertDPtoPx(45, itemView.resources.displayMetrics).toFloat()
                }
                tvMain.background = drawable
                // The listener is replaced on each bind, so it always uses the pair bound last.
                // The id is passed through the shared EventManager field because
                // startEventActivity takes only a context.
                itemView.setOnClickListener {
                    EventManager.eventId = pair.second
                    NavigationManager.startEventActivity(itemView.context)
                }
            }
        }
    }
}
