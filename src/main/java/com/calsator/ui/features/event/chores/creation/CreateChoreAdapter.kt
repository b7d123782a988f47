/*
 * Shows chore templates in a grid and keeps the chosen one in a LiveData that the activity
 * observes. Templates are matched to a chore by iconName, and a selection change redraws only the
 * old and new rows.
 */
package com.calsator.ui.features.event.chores.creation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.domain.models.Chore
import com.calsator.domain.models.ChoreTemplate
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.views.adapters.listeners.OnDataClickListener

class CreateChoreAdapter : RecyclerView.Adapter<CreateChoreViewHolder>() {
    private var choreTemplates = listOf<ChoreTemplate>()
    var selectedIcon = MutableLiveData<ChoreTemplate>()

    override fun getItemCount(): Int {
        return choreTemplates.size
    }

    /**
     * Selects the first template whose iconName matches the chore as a side effect and returns its
     * position, or null when none matches. With templates A, B, C and B matching, it selects B and
     * returns 1.
     */
    fun indexForChore(chore: Chore) : Int? {
        return choreTemplates.firstOrNull { it.iconName == chore.iconName }?.let {
            selectedIcon.value = it
            choreTemplates.indexOf(it)
        }
    }

    /**
     * Replaces the list and redraws every row. The current selection is kept even if it is not in
     * the new list.
     */
    fun populate(choreTemplates: List<ChoreTemplate>) {
        this.choreTemplates = choreTemplates
        notifyDataSetChanged()
    }

    fun selectChore(chore: Chore) {
        choreTemplates.firstOrNull { it.iconName == chore.iconName }?.let {
            selectedIcon.value = it
            notifyItemChanged(choreTemplates.indexOf(it))
        }
    }

    private val selectionCallback = object : OnDataClickListener<ChoreTemplate>() {
        override fun onDataClick(data: ChoreTemplate) {
            // Read before the selection changes so the old row can be redrawn as unselected.
            // indexOf also gives -1 when the old selection is no longer in the list.
            val previousSelectedPosition =
                if (selectedIcon.value.isNotNull()) choreTemplates.indexOf(selectedIcon.value) else -1
            val position = choreTemplates.indexOf(data)

            selectedIcon.value = data

            if (previousSelectedPosition != -1) {
                notifyItemChanged(previousSelectedPosition)
            }
            notifyItemChanged(position)
        }
    }

    override fun onBindViewHolder(holder: CreateChoreViewHolder, position: Int) {
        val icon = choreTemplates[position]
        holder.bind(icon, selectedIcon.value == icon, selectionCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CreateChoreViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_choice, parent, false)
    )
}
