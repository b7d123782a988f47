/*
 * Shows a team's recent games as a horizontal strip of round chips, one chip per
 * TeamRankingHistory entry. bind builds a fresh LastGamesAdapter and layout manager, then hands
 * the adapter the history found in wrapper.data. populate turns each entry into an outcome paired
 * with its event id, and each chip shows a colored initial for that outcome. Tapping a chip sets
 * that event as current in the injected EventRepository, then opens the event screen through
 * NavigationManager.
 */
package com.calsator.ui.features.stats.team.viewholder

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.R
import com.calsator.data.remote.dtos.responses.TeamRankingHistory
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.utils.convertDPtoPx
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.stats.team.TeamStatsViewHolder
import com.calsator.ui.features.stats.team.TeamStatsWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TSRegularLastGamesVH(itemView: View) : TeamStatsViewHolder(itemView), KoinComponent {
    /**
     * Outcomes a chip can show; WITHDRAWAL is the fallback for any entry that is neither a
     * victory, a tie nor a defeat.
     */
    private enum class GameResult {
        VICTORY, TIE, DEFEAT, WITHDRAWAL
    }

    /**
     * Resolved lazily through Koin, which this holder can use because it implements KoinComponent.
     */
    private val eventRepository: EventRepository by inject()

    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_last_games)

    override fun bind(wrapper: TeamStatsWrapper) {
        // A new adapter is made on every bind, so chips from a previously bound row never carry
        // over into a recycled view.
        val adapter = LastGamesAdapter()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter

        // With no string resource, the title keeps whatever text it had.
        wrapper.stringRes?.run { tvTitle.setText(this) }

        (wrapper.data as? List<*>)?.let {
            // Elements that are not TeamRankingHistory are dropped; if data is not a list at all,
            // the adapter stays empty.
            adapter.populate(it.filterIsInstance<TeamRankingHistory>())
        }
    }


    private inner class LastGamesAdapter : RecyclerView.Adapter<LastGamesAdapter.LastGamesViewHolder>() {

        /**
         * One pair per history entry, in input order: the outcome and the event id opened on tap.
         */
        val results = mutableListOf<Pair<GameResult, Int>>()

        override fun getItemCount() = results.size

        override fun onBindViewHolder(holder: LastGamesViewHolder, position: Int) {
            holder.bind(results[position])
        }

        @SuppressLint("NotifyDataSetChanged")
        fun populate(history: List<TeamRankingHistory>) {
            results.clear()
            history.mapTo(results) {
                // The checks run in this order, so an entry for which several predicates hold
                // takes the first match; for example, victory wins over tie.
                when {
                    it.isVictory() -> GameResult.VICTORY to it.eventId
                    it.isTie() -> GameResult.TIE to it.eventId
                    it.isDefeat() -> GameResult.DEFEAT to it.eventId
                    else -> GameResult.WITHDRAWAL to it.eventId
                }
            }

            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastGamesViewHolder {
            return LastGamesViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_circle_game, parent, false)
            )
        }

        inner class LastGamesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvMain = itemView.findViewById<TextView>(R.id.tv_main)

            private fun getBackground(result: GameResult) = itemView.context.color(
                when (result) {
                    GameResult.VICTORY -> R.color.victory
                    GameResult.TIE -> R.color.tie
                    GameResult.DEFEAT -> R.color.defeat
                    else -> R.color.grey_regular
                }
            )

            private fun getInitial(result: GameResult) =
                when (result) {
                    GameResult.VICTORY -> R.string.steam_stats_victory_initials
                    GameResult.TIE -> R.string.steam_stats_tie_initials
                    GameResult.DEFEAT -> R.string.steam_stats_defeat_initials
                    else -> R.string.steam_stats_withdrawal_initials
                }

            fun bind(result: Pair<GameResult, Int>) {
                tvMain.setText(getInitial(result.first))
                // The corner radius of 45 dp is converted to pixels for the current display
                // density.
                tvMain.background = GradientDrawable().apply {
                    setColor(getBackground(result.first))
                    cornerRadius = convertDPtoPx(45, itemView.resources.displayMetrics).toFloat()
                }

                // The listener captures this result, so rebinding replaces it with the new event
                // id; the event is set as current before the activity is started.
                itemView.setOnClickListener {
                    eventRepository.setCurrentEventById(result.second)
                    NavigationManager.startEventActivity()
                }
            }
        }
    }
}
