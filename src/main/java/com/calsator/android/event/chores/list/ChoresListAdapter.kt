/*
 * Shows a flat list of chores and marks the selected one, keeping it in step with
 * ChoreSelectionManager. Row taps and more-icon taps reach the activity's SelectionCallback
 * through two listeners that are bound into every row.
 */
package com.calsator.android.event.chores.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Chore
import com.calsator.android.event.chores.ChoreSelectionManager
import com.calsator.android.utils.OnDataClickListener

class ChoresListAdapter(private val selectionCallback: ChoresListActivity.SelectionCallback) : RecyclerView.Adapter<ChoresListViewHolder>() {

    private var choresList: List<Chore> = listOf()
    /**
     * Seeded from the shared selection and compared with rows by equality, not by id.
     */
    var selectedChore: Chore? = ChoreSelectionManager.selectedChore.value
    private val choreSelectionCallback: OnDataClickListener<Chore> = object : OnDataClickListener<Chore> {
        override fun onDataClick(data: Chore) {
            selectionCallback.onChoreSelected(data)
        }
    }
    private val moreActionCallback: OnDataClickListener<Chore> = object : OnDataClickListener<Chore> {
        override fun onDataClick(data: Chore) {
            selectionCallback.onChoreMoreClicked(data)
        }
    }

    override fun getItemCount(): Int {
        return choresList.size
    }

    fun populate(chores: List<Chore>) {
        choresList = chores
        notifyDataSetChanged()
    }

    /**
     * Redraws only the old and new rows. Example: a selection at index 2 and the new chore at
     * index 5 give notifyItemChanged(2) then notifyItemChanged(5). With no prior selection, or one
     * missing from the list, only index 5 is redrawn. The chore is expected to be in choresList,
     * and handleChoreList only passes chores taken from it.
     */
    fun selectChore(chore: Chore) {
        val previousIndex = selectedChore?.let { choresList.indexOf(it) } ?: -1
        val newIndex = choresList.indexOf(chore)
        selectedChore = chore
        if (previousIndex != -1) {
            notifyItemChanged(previousIndex)
        }
        notifyItemChanged(newIndex)
        ChoreSelectionManager.selectedChore.value = chore
    }

    override fun onBindViewHolder(holder: ChoresListViewHolder, position: Int) {
        val chore = choresList[position]
        holder.bind(chore, selectedChore == chore, choreSelectionCallback, moreActionCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoresListViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_chore, parent, false)
        return ChoresListViewHolder(v)
    }
}
