/*
 * Lists an array of players as rows, each inflated from the settings item layout and bound by
 * LiveStatsSettingsPlayersViewHolder.
 */
package com.calsator.ui.features.event.livestats.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.R
import com.calsator.domain.models.players.Player

class LiveStatsSettingsPlayersAdapter: RecyclerView.Adapter<LiveStatsSettingsPlayersViewHolder>() {

    /**
     * Being lateinit, it makes getItemCount throw until populate has run.
     */
    private lateinit var players: Array<Player>
    override fun getItemCount() = players.size

    /**
     * Replaces the array and reports every entry as newly inserted from 0; five players yields the
     * range 0 to 4.
     */
    fun populate(playerList: Array<Player>) {
        this.players = playerList
        this.notifyItemRangeInserted(0, playerList.size)
    }

    override fun onBindViewHolder(holder: LiveStatsSettingsPlayersViewHolder, position: Int) {
        holder.bind(players[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LiveStatsSettingsPlayersViewHolder =
        LiveStatsSettingsPlayersViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_live_stats_settings_players,
                    parent,
                    false
                )
        )
}
