/*
 * Binds one thread participant row. Tapping the row opens that participant through the listener.
 * The trailing action icon appears only when removal is allowed and opens a popup with a single
 * remove entry that calls the listener's removeParticipant.
 */
package com.calsator.android.forum.menu.viewholder

import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import com.calsator.android.R
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.databinding.ItemPlayerSimpleActionCellV3Binding
import com.calsator.android.forum.menu.ThreadMenuListener
import com.calsator.android.forum.menu.ThreadMenuViewHolder
import com.calsator.android.utils.extensions.drawable

class ThreadMenuParticipantViewHolder(val binding: ItemPlayerSimpleActionCellV3Binding) : ThreadMenuViewHolder(
	binding.root
) {

	/**
	 * Row data handed to bind. isFirstCell and isLastCell go straight to the layout binding.
	 */
	class ThreadMenuParticipantContainer(
		val profile: Profile,
		val isFirstCell: Boolean,
		val isLastCell: Boolean,
		val canRemoveParticipant: Boolean
	)

	/**
	 * Any other object type leaves the row's earlier bindings and click listeners in place.
	 */
	override fun bind(obj: Any?, listener: ThreadMenuListener) {
		if (obj is ThreadMenuParticipantContainer) {
			binding.profile = obj.profile
			binding.isFirstCell = obj.isFirstCell
			binding.isLastCell = obj.isLastCell
			binding.actionIcon = itemView.context.drawable(R.drawable.ic_more_vert_gray)
			binding.actionVisibility = if (obj.canRemoveParticipant) View.VISIBLE else View.GONE
			binding.actionClickListener = View.OnClickListener {
				openMenu(obj.profile, listener)
			}
			binding.root.setOnClickListener {
				listener.viewParticipant(obj.profile)
			}
		}
	}

	private fun openMenu(profile: Profile, listener: ThreadMenuListener) {
		val menu = PopupMenu(itemView.context, binding.ivAction)
		menu.menu.add(Menu.NONE, R.id.fake_view_1, Menu.NONE, R.string.label_remove_participant_thread)
		menu.setOnMenuItemClickListener {
			if(it.itemId == R.id.fake_view_1) {
				listener.removeParticipant(profile)
			}
			// Returning true marks the click as handled for every item, not only the remove entry.
			true
		}
		menu.show()
	}
}
