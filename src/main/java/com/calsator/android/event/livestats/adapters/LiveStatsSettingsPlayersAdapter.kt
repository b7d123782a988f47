/*
 * Shows an array of players as settings rows, each bound by LiveStatsSettingsPlayersViewHolder.
 * populate must run before the RecyclerView reads the count, because the lateinit array throws if
 * it is read unset.
 */
package com.calsator.android.event.livestats.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Player

class LiveStatsSettingsPlayersAdapter : RecyclerView.Adapter<LiveStatsSettingsPlayersViewHolder>() {

    private lateinit var players: Array<Player>

    override fun getItemCount(): Int = players.size


    fun populate(playerList: Array<Player>) {
        players = playerList
        // Reports the new array's full size as inserted, starting at position 0.
        notifyItemRangeInserted(0, playerList.size)
    }

    override fun onBindViewHolder(holder: LiveStatsSettingsPlayersViewHolder, position: Int) {
        holder.bind(players[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStatsSettingsPlayersViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_settings_player, parent, false);
        return LiveStatsSettingsPlayersViewHolder(view)
    }
}
