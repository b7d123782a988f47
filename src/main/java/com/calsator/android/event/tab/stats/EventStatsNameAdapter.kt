/*
 * Lists the players of the stats table, one row per player with avatar and full name. populate
 * swaps in a new player list and redraws all rows. Each ViewHolder looks up its avatar and text
 * views once when it is created, and bind fills them for whichever player sits at the bound
 * position.
 */
package com.calsator.android.event.tab.stats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.replaceAll
import com.calsator.android.utils.extensions.setBackgroundColorRes

class EventStatsNameAdapter : RecyclerView.Adapter<EventStatsNameAdapter.ViewHolder>() {
    private val players = mutableListOf<Player>()

    override fun getItemCount(): Int {
        return players.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(players[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event_stats_name, parent, false)
        return ViewHolder(view)
    }

    fun populate(players: List<Player>) {
        this.players.replaceAll(players)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        private val tvText: TextView = itemView.findViewById(R.id.tv_text)

        fun bind(player: Player) {
            // The avatar size comes from the avatar_very_small dimension, truncated from float
            // pixels to Int.
            ivAvatar.displayAvatarImage(player.profile, itemView.resources.getDimension(R.dimen.avatar_very_small).toInt())
            tvText.text = player.profile.fullName
            // The background is set on every bind, highlighted only for the current profile's row,
            // so a recycled view never keeps an earlier row's highlight.
            itemView.setBackgroundColorRes(if (player.profileId == UserDataManager.currentProfileId) R.color.team_ranking_name_background_selected else R.color.team_ranking_name_background)
        }
    }
}
