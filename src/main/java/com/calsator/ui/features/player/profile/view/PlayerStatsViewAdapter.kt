/*
 * Shows a list of (number, label) pairs in a RecyclerView. setUp replaces the whole backing list
 * and redraws, onCreateViewHolder inflates one stat row per holder, and onBindViewHolder passes
 * the pair at each position to PlayerStatsViewVH.
 */
package com.calsator.ui.features.player.profile.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.R

class PlayerStatsViewAdapter : RecyclerView.Adapter<PlayerStatsViewVH>() {
    val stats = mutableListOf<Pair<Int, String>>()

    override fun getItemCount() = stats.size

    @SuppressLint("NotifyDataSetChanged")
    fun setUp(playerStats: List<Pair<Int, String>>) {
        stats.clear()
        stats.addAll(playerStats)
        // The old and new lists are never compared, so every row is rebound whatever changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PlayerStatsViewVH, position: Int) {
        val stat = stats[position]
        holder.bind(stat)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerStatsViewVH {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_player_stat, parent, false)
        return PlayerStatsViewVH(view)
    }
}
