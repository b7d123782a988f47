/*
 * Binds one flattened chore row: the whole AssignedChore goes to the data-binding layout, and the
 * first chore's icon is drawn in a circle. A tap on the row passes that AssignedChore to the
 * listener.
 */
package com.calsator.android.event.tab.overview.views

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.AssignedChore
import com.calsator.android.databinding.ItemEventChoreBinding
import com.calsator.android.utils.displayImageInCircle
import com.calsator.android.utils.OnDataClickListener

class EventChoresViewHolder(val binding: ItemEventChoreBinding) : RecyclerView.ViewHolder(binding.root) {

    private val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)

    fun bind(chore: AssignedChore, clickListener: OnDataClickListener<AssignedChore>) {
        binding.apply {
            this.chore = chore
            itemView.setOnClickListener { clickListener.onDataClick(chore) }
            // Uses the first chore because EventChoresAdapter gives each row exactly one. An empty
            // chore list would make first() throw.
            ivIcon.displayImageInCircle(chore.chores.first().iconUrl, android.R.color.white)
        }
    }
}
