/*
 * Binds one assigned-player row of a chore. The profile goes to the data-bound layout, the more
 * icon shows only in edition mode, and a click reports the row's container to the listener.
 */
package com.calsator.android.event.chores.list

import android.view.View
import com.calsator.android.R
import com.calsator.android.data.ws.model.ChoreContainer
import com.calsator.android.databinding.ItemProfileBinding
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class AssignedChorePlayerViewHolder(private val binding: ItemProfileBinding) : AssignedChoreViewHolder(binding.root) {
    fun bind(item: ChoreContainer?, editionMode: Boolean, clickListener: OnDataClickListener<ChoreContainer>) {
        binding.profile = item?.profile
        val moreActionView: View = itemView.findViewById(R.id.iv_more)
        if (editionMode) moreActionView.setVisible() else moreActionView.setGone()
        itemView.setOnClickListener {
            // A null item still gets a click handler, but its clicks are ignored.
            if (item != null) {
                clickListener.onDataClick(item)
            }
        }
    }
}
