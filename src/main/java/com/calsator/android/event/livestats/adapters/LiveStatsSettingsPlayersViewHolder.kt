/*
 * Fills one settings row with a player's avatar and a short display name. The avatar and name
 * views are looked up on first use and reused after that.
 */
package com.calsator.android.event.livestats.adapters

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.widget.CircledImageView

class LiveStatsSettingsPlayersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Lazy lookup runs findViewById once per holder, on the first bind.
     */
    private val ivAvatar: CircledImageView by lazy { itemView.findViewById(R.id.iv_avatar) }
    private val tvName: TextView by lazy { itemView.findViewById(R.id.tv_name) }

    /**
     * The name is built with a string template, which this lint check flags for unlocalized
     * concatenation.
     */
    @SuppressLint("SetTextI18n")
    fun bind(player: Player) {
        val profile = player.profile
        // The profile avatar is applied first, then the whole player is passed to the image view.
        ivAvatar.displayAvatarImage(player.profile)
        ivAvatar.displayPlayer(player)
        // This shows the first name plus the last-name initial. An empty last name shows
        // the first name alone.
        tvName.text = profile.lastName.firstOrNull()?.let { "${profile.firstName} $it." } ?: profile.firstName
    }

}
