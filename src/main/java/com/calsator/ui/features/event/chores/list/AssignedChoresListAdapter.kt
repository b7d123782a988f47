/*
 * Shows chores as one flat list in which each chore's header row is followed by one row for each
 * of its profiles. populate flattens the API containers into wrappers, getItemViewType reads each
 * wrapper's itemType to pick a header or a player holder, and onBindViewHolder binds each kind.
 * canAssignChores is read only at bind time, so changing it affects only rows bound afterwards.
 */
package com.calsator.ui.features.event.chores.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.databinding.ItemProfileBinding
import com.calsator.domain.models.APIChoreContainer
import com.calsator.domain.models.ChoreContainer
import com.calsator.ui.core.views.adapters.ItemWrapper
import com.calsator.ui.core.views.adapters.listeners.OnDataClickListener

class AssignedChoresListAdapter(private val clickListener: OnDataClickListener<ChoreContainer>): RecyclerView.Adapter<AssignedChoreViewHolder>() {

    private var wrappers: List<ItemWrapper<ChoreContainer>> = listOf()
    var canAssignChores: Boolean = false

    override fun getItemCount() = wrappers.size

    override fun getItemViewType(position: Int) = wrappers[position].itemType

    override fun onBindViewHolder(holder: AssignedChoreViewHolder, position: Int) {
        // A header row is bound only when its wrapper carries a chore; otherwise the recycled view
        // keeps what it showed before.
        when (holder) {
            is AssignedChoreHeaderViewHolder -> wrappers[position].data?.chore?.let { holder.bind(it) }
            is AssignedChorePlayerViewHolder -> holder.bind(wrappers[position].data, canAssignChores, clickListener)
        }
    }

    /**
     * Only type 1 gets a header; every other view type becomes a player row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssignedChoreViewHolder = when (viewType) {
        // 1: section header row
        1 -> {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_event_chore_section, parent, false)
            AssignedChoreHeaderViewHolder(itemView)
        }
        else -> {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemProfileBinding.inflate(inflater, parent, false)
            AssignedChorePlayerViewHolder(binding)
        }
    }

    fun populate(chores: List<APIChoreContainer>) {
        val preparedChores = mutableListOf<ItemWrapper<ChoreContainer>>()
        chores.forEach { chore ->
            preparedChores.add(ItemWrapper(1, ChoreContainer(chore.chore), null))
            chore.profiles.forEach { profile -> preparedChores.add(ItemWrapper(ChoreContainer(chore.chore, profile))) }
        }
        wrappers = preparedChores.toList()
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged()
    }

}
