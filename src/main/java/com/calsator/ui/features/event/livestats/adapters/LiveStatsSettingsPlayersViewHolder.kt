package com.calsator.ui.features.event.livestats.adapters

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.utils.displayAvatarImage
import com.calsator.ui.core.views.widgets.CircledImageView

class LiveStatsSettingsPlayersViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    private val ivAvatar by lazy { itemView.findViewById<CircledImageView>(R.id.iv_avatar) }
    private val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }

    @SuppressLint("SetTextI18n")
    fun bind(player: Player) {
        val profile = player.profile
        ivAvatar.run {
            displayAvatarImage(profile)
            displayPlayer(player)
        }
        // Shows the first name and last initial, e.g. "Anna Smith" becomes "Anna S."; an empty
        // last name shows the first name alone.
        tvName.text = if (profile.lastName.isEmpty()) profile.firstName else "${profile.firstName} ${profile.lastName[0]}."

    }
}
