/*
 * Binds one participant row of the thread menu list from a ThreadMenuParticipantContainer. Tapping
 * the row asks the listener to view that profile. The action icon shows only when the participant
 * can be removed; tapping it opens a one-item popup that passes the same profile to
 * removeParticipant.
 */
package com.calsator.ui.features.forum.menu.viewholder

import android.view.View
import android.widget.PopupMenu
import com.calsator.android.R
import com.calsator.android.databinding.ItemPlayerSimpleActionCellV3Binding
import com.calsator.domain.models.Profile
import com.calsator.ui.core.extensions.screens.drawable
import com.calsator.ui.features.forum.menu.ThreadMenuListener
import com.calsator.ui.features.forum.menu.ThreadMenuViewHolder

class ThreadMenuParticipantViewHolder(val binding: ItemPlayerSimpleActionCellV3Binding) :
    ThreadMenuViewHolder(binding.root) {

    class ThreadMenuParticipantContainer(
        val profile: Profile,
        val isFirstCell: Boolean,
        val isLastCell: Boolean,
        val canRemoveParticipant: Boolean
    )

    override fun bind(data: Any?, listener: ThreadMenuListener) {
        /**
         * Any other data type returns early, so the row keeps whatever profile and click listeners
         * it was last bound with.
         */
        if (data !is ThreadMenuParticipantContainer) return
        binding.profile = data.profile
        binding.isFirstCell = data.isFirstCell
        binding.isLastCell = data.isLastCell
        binding.actionIcon = itemView.context.drawable(R.drawable.ic_baseline_dehaze_24)
        binding.actionVisibility = if (data.canRemoveParticipant) View.VISIBLE else View.GONE
        binding.actionClickListener = View.OnClickListener {
            openMenu(data.profile, listener)
        }
        binding.root.setOnClickListener {
            listener.viewParticipant(data.profile)
        }
    }

    private fun openMenu(profile: Profile, listener: ThreadMenuListener) {
        // Anchoring on the action icon places the popup next to the icon that was tapped.
        val popupMenu = PopupMenu(itemView.context, binding.ivAction)
        // Group 0 and order 0; the item is recognised again by R.id.remove_player in the click
        // listener below.
        popupMenu.menu.add(0, R.id.remove_player, 0, R.string.thread_remove_player)
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.remove_player -> {
                    listener.removeParticipant(profile)
                }
            }
            // Every click counts as handled, including ids other than remove_player.
            true
        }
        popupMenu.show()
    }

}
