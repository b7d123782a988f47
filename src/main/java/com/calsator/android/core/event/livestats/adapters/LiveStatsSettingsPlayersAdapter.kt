/*
 * Lists players as rows for a settings screen, one inflated item per array entry. populate hands
 * the array in and announces every item as inserted from index 0. players is lateinit, so reading
 * the count before the first populate throws.
 */
package com.calsator.android.core.event.livestats.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calsator.android.R
import com.calsator.android.ws.model.Player

class LiveStatsSettingsPlayersAdapter : RecyclerView.Adapter<LiveStatsSettingsPlayersViewHolder>() {

    private lateinit var players: Array<Player>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStatsSettingsPlayersViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_settings_player,
                parent, false)

        return LiveStatsSettingsPlayersViewHolder(view)
    }

    override fun onBindViewHolder(holder: LiveStatsSettingsPlayersViewHolder, position: Int) {
        val player = players[position]

        holder.bind(player)
    }

    override fun getItemCount(): Int {
        return players.size
    }

    fun populate(playerList: Array<Player>) {
        players = playerList
        // For example, an array of 4 players reports the insertion of rows 0 to 3.
        notifyItemRangeInserted(0, players.size)
    }
}
