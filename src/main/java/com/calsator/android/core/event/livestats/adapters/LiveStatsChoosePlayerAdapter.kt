/*
 * Lists players for a live-stats action and can put an extra skip row in front of them. The item
 * count, and the mapping from row to player, both depend on canSkip. Row taps and skips go through
 * a private forwarding callback to the callback given at construction. The players come from
 * populate.
 */
package com.calsator.android.core.event.livestats.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.calsator.android.R
import com.calsator.android.core.event.livestats.fragments.LiveStatsChoosePlayerCallback
import com.calsator.android.ws.model.Player

class LiveStatsChoosePlayerAdapter(val callback: LiveStatsChoosePlayerCallback) : RecyclerView.Adapter<LiveStatsChoosePlayerViewHolder>() {
    private var players: Array<Player>? = null
    /**
     * When true, position 0 is the skip row and players move down by one. Changing it does not
     * refresh the list, so set it and actionName before calling populate.
     */
    var canSkip: Boolean = false
    var actionName: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStatsChoosePlayerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_stats_choose_player, parent, false)
        return LiveStatsChoosePlayerViewHolder(view)
    }

    /**
     * With 3 players the count is 4 when canSkip is set and 3 otherwise; before populate the count
     * is 0.
     */
    override fun getItemCount(): Int {
        return players?.let {
            if (canSkip) it.size.plus(1) else it.size
        } ?: 0
    }

    override fun onBindViewHolder(holder: LiveStatsChoosePlayerViewHolder, position: Int) {
        // The position is shifted to find the player: with canSkip, position 2 binds players[1].
        if (canSkip) {
            if (position == 0) {
                holder.bindSkipAction(actionName, playerSelectionCallback)
            } else {
                players?.get(position - 1)?.let { player ->
                    holder.bind(player, playerSelectionCallback)
                }
            }
        } else {
            players?.get(position)?.let { player ->
                holder.bind(player, playerSelectionCallback)
            }
        }
    }

    /**
     * Passes selections and skips on to the outer callback and ignores dismiss from rows.
     */
    private val playerSelectionCallback = object : LiveStatsChoosePlayerCallback {
        override fun onDismiss() {
        }

        override fun didSelectPlayer(playerId: Int, injured: Boolean?) {
            callback.didSelectPlayer(playerId, injured)
        }

        override fun didSkipPlayerChoice() {
            callback.didSkipPlayerChoice()
        }
    }

    fun populate(players: Array<Player>) {
        this.players = players

        notifyDataSetChanged()
    }
}
