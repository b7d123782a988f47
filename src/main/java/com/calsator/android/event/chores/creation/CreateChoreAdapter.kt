/*
 * Grid adapter for chore templates that keeps one selected template in selectedIcon, which the
 * activity observes. Taps from view holders go through selectionCallback, which refreshes only the
 * old and new positions so the highlight moves. populate replaces the whole list, and selectChore
 * and indexForChore match a chore to a template by iconName.
 */
package com.calsator.android.event.chores.creation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Chore
import com.calsator.android.data.ws.model.ChoreTemplate
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.isNotNull

class CreateChoreAdapter : RecyclerView.Adapter<CreateChoreViewHolder>() {

    /**
     * Replaced as a whole by populate; it is never changed in place.
     */
    private var choreTemplates: List<ChoreTemplate> = emptyList()

    var selectedIcon: MutableLiveData<ChoreTemplate> = MutableLiveData()

    private val selectionCallback = object : OnDataClickListener<ChoreTemplate> {
        override fun onDataClick(data: ChoreTemplate) {
            // Positions are found with equals. If the previous selection is absent from the
            // current list, indexOf gives -1 and no old row is refreshed.
            val previouslySelectedPosition: Int = if (selectedIcon.value.isNotNull())
                choreTemplates.indexOf(selectedIcon.value)
            else
                -1

            val currentSelectedPosition = choreTemplates.indexOf(data)

            selectedIcon.value = data

            if (previouslySelectedPosition != -1)
                notifyItemChanged(previouslySelectedPosition)

            notifyItemChanged(currentSelectedPosition)
        }
    }

    override fun getItemCount(): Int {
        return choreTemplates.size
    }

    fun populate(choreTemplates: List<ChoreTemplate>) {
        this.choreTemplates = choreTemplates
        notifyDataSetChanged()
    }

    fun selectChore(chore: Chore) {
        choreTemplates.firstOrNull {
            it.iconName == chore.iconName
        }?.let {
            selectedIcon.value = it
            notifyItemChanged(choreTemplates.indexOf(it))
        }
    }

    /**
     * Like selectChore, this sets selectedIcon as a side effect. It returns the index of the first
     * template whose iconName matches, or null when none does.
     */
    fun indexForChore(chore: Chore): Int? {
        choreTemplates.firstOrNull {
            it.iconName == chore.iconName
        }?.let {
            selectedIcon.value = it
            return choreTemplates.indexOf(it)
        }

        return null
    }

    override fun onBindViewHolder(holder: CreateChoreViewHolder, position: Int) {
        val template = choreTemplates[position]
        // A row is drawn as selected when its template equals the selected one.
        holder.bind(template, selectedIcon.value == template, selectionCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateChoreViewHolder {
        return CreateChoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_create_chore, parent, false))
    }
}
