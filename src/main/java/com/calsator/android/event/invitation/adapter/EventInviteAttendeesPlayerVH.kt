/*
 * Binds one selectable player row: the player, the checked state and a click handler go in, and
 * the subtitle's text, visibility and colour come from the player's availability and tactic
 * position.
 */
package com.calsator.android.event.invitation.adapter

import android.view.View
import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.databinding.ItemPlayerSelectableBinding
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.extensions.color

class EventInviteAttendeesPlayerVH(private val binding: ItemPlayerSelectableBinding) : EventInviteAttendeesVH(binding.root) {
    fun bind(player: Player, checked: Boolean, callback: OnDataClickListener<Player>) {
        binding.player = player
        binding.checkbox.isChecked = checked
        // The checkbox and the whole row share one handler, so a tap anywhere reports the same
        // player through the callback.
        binding.checkbox.setOnClickListener { callback.onDataClick(player) }
        binding.root.setOnClickListener { callback.onDataClick(player) }

        // The subtitle is hidden only for an available player with no tactic position. An
        // unavailable player always shows it, in orange, with its reason and description. An
        // available player with a position shows the position in grey.
        val subtitleVisibility = when {
            player.tacticPosition.isNullOrEmpty() && player.isAvailable -> View.GONE
            else -> View.VISIBLE
        }
        binding.subtitleVisibility = subtitleVisibility
        val subtitle = when {
            !player.isAvailable -> "${player.unavailability?.reason?.name} - ${player.unavailability?.description}"
            !player.tacticPosition.isNullOrEmpty() -> player.tacticPosition
            else -> ""
        }
        binding.subtitle = subtitle
        val color = when {
            player.isAvailable -> R.color.medium_grey
            else -> R.color.se_orange
        }
        binding.subtitleColor = binding.root.context.color(color)
    }
}
