/*
 * Flattens the chores response into one list of rows: each chore gives a header row followed by
 * one row per assigned profile. The item type stored in each ItemWrapper picks the holder, with 1
 * for headers and any other value for player rows. onBindViewHolder feeds each holder from the
 * same wrapper.
 */
package com.calsator.android.event.chores.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.common.ItemWrapper
import com.calsator.android.data.ws.model.APIChoreContainer
import com.calsator.android.data.ws.model.ChoreContainer
import com.calsator.android.databinding.ItemProfileBinding
import com.calsator.android.utils.OnDataClickListener

class AssignedChoresListAdapter(private val clickListener: OnDataClickListener<ChoreContainer>) : RecyclerView.Adapter<AssignedChoreViewHolder>() {

    /**
     * Replaced as a whole by populate and read by position everywhere else.
     */
    private var wrappers: List<ItemWrapper<ChoreContainer>> = listOf()
    /**
     * Passed to every player row as its edition mode.
     */
    var canAssignChores: Boolean = false

    override fun getItemCount(): Int {
        return wrappers.size
    }

    override fun getItemViewType(position: Int): Int {
        return wrappers[position].itemType
    }

    /**
     * Example: chore A with profiles p1 and p2, plus chore B with none, gives the rows [A header,
     * A/p1, A/p2, B header], four items.
     */
    fun populate(chores: Array<APIChoreContainer>) {
        val list: MutableList<ItemWrapper<ChoreContainer>> = ArrayList<ItemWrapper<ChoreContainer>>()

        // Unwrap
        for (container in chores) {
            list.add(
                ItemWrapper(
                    1, ChoreContainer(container.chore), null
                )
            )
            for (profile in container.profiles) {
                // These rows rely on the one-argument ItemWrapper having an item type other than
                // 1; a type of 1 would give them a header holder.
                list.add(ItemWrapper(ChoreContainer(container.chore, profile)))
            }
        }
        wrappers = list.toList()
        // A full refresh is used because both the row count and the row types can change.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AssignedChoreViewHolder, position: Int) {
        // Header rows whose wrapper data or chore is null are left unbound.
        if (holder is AssignedChoreHeaderViewHolder) {
            val data = wrappers[position].data
            if (data != null) {
                val chore = data.chore
                if (chore != null) {
                    holder.bind(chore)
                }
            }
        } else if (holder is AssignedChorePlayerViewHolder) {
            holder.bind(wrappers[position].data, canAssignChores, clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssignedChoreViewHolder {
        return if (viewType == 1) {
            val header: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_section_header, parent, false)
            AssignedChoreHeaderViewHolder(header)
        } else {
            val binding = ItemProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AssignedChorePlayerViewHolder(binding)
        }
    }
}
