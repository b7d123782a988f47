package com.calsator.android.core.event.livestats.adapters

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.widget.CircledImageView
import com.calsator.android.ws.model.Player

class LiveStatsSettingsPlayersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivAvatar by lazy { itemView.findViewById(R.id.iv_avatar) as CircledImageView }
    private val tvName by lazy { itemView.findViewById(R.id.tv_name) as TextView }

    @SuppressLint("SetTextI18n")
    fun bind(player: Player) {
        val profile = player.profile

        // The avatar image is set first, then displayPlayer is called with the full player.
        ivAvatar.displayAvatarImage(player.profile)
        ivAvatar.displayPlayer(player)

        // Shows the first name and the last initial, for example "Anna K.". An empty last name
        // shows the first name only.
        tvName.text = if (profile.lastName.isEmpty()) profile.firstName else profile.firstName + " " + profile.lastName[0] + "."
    }
}
