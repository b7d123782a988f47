/*
 * Binds one Player into a selectable row used for picking chores assignees, with the player, a
 * gray tactic-position subtitle and a checkbox set from the given selection state.
 */
package com.calsator.android.event.chores.players

import android.view.View
import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.databinding.ItemPlayerSelectableBinding
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.extensions.color

/**
 * The viewholder for display a player in chores assignees formation
 */
class ChoresAssigneesPlayerViewHolder(private val binding: ItemPlayerSelectableBinding) :
    ChoresAssigneesViewHolder(binding.root) {

    fun bind(player: Player, isSelected: Boolean, callback: OnDataClickListener<Player>) {
        binding.player = player
        // A null or empty tactic position hides the subtitle with GONE, so the row takes no space
        // for it.
        binding.subtitleVisibility = if (player.tacticPosition.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.subtitle = player.tacticPosition
        binding.subtitleColor = itemView.context.color(R.color.text_gray)
        binding.checkbox.isChecked = isSelected
        // The checkbox and the whole row hand the same player to the callback, so either tap
        // reaches the caller the same way.
        binding.checkbox.setOnClickListener { callback.onDataClick(player) }
        itemView.setOnClickListener { callback.onDataClick(player) }
    }
}
