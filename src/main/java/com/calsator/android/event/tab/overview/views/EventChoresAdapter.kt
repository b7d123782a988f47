/*
 * Feeds a RecyclerView one row per individual chore. populate splits each AssignedChore into
 * copies that hold a single chore each. Every row's click goes to the shared onClickListener.
 */
package com.calsator.android.event.tab.overview.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.data.ws.model.AssignedChore
import com.calsator.android.databinding.ItemEventChoreBinding
import com.calsator.android.utils.OnDataClickListener

class EventChoresAdapter : RecyclerView.Adapter<EventChoresViewHolder>() {

    private var chores: List<AssignedChore> = listOf()
    /**
     * Must be assigned before any row binds, or onBindViewHolder throws on the uninitialized
     * lateinit.
     */
    lateinit var onClickListener: OnDataClickListener<AssignedChore>

    override fun getItemCount(): Int = chores.size

    /**
     * Example: one profile with 3 chores and another with 1 gives 4 rows. Each row pairs the same
     * profile with a one-element chore list.
     */
    fun populate(chores: Array<AssignedChore>) {
        val singleList = mutableListOf<AssignedChore>()
        chores.forEach { assignedChore -> assignedChore.chores.forEach { singleChore -> singleList.add(AssignedChore(assignedChore.profile, listOf(singleChore))) } }
        this.chores = singleList.toList()
        // The whole list is replaced, so every row is refreshed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EventChoresViewHolder, position: Int) =
        holder.bind(chores[position], onClickListener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventChoresViewHolder =
        EventChoresViewHolder(
            ItemEventChoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
}
