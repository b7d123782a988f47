/*
 * Shows a list of number-and-label pairs as RecyclerView rows. Each row uses
 * item_player_stats_view, and PlayerStatsViewVH fills it from the pair at that position.
 */
package com.calsator.android.player.profile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R

class PlayerStatsViewAdapter : RecyclerView.Adapter<PlayerStatsViewVH>() {

    val stats = mutableListOf<Pair<Int, String>>()

    override fun getItemCount(): Int {
        return stats.size
    }

    /**
     * Clears before adding, so each call replaces the rows instead of appending to them. An empty
     * list leaves zero rows, and the whole list is redrawn.
     */
    fun setUp(playerStats: List<Pair<Int, String>>) {
        stats.clear()
        stats.addAll(playerStats)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PlayerStatsViewVH, position: Int) {
        holder.bind(stats[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerStatsViewVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player_stats_view, parent, false)
        return PlayerStatsViewVH(view)
    }
}
