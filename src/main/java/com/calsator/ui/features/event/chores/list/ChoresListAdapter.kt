/*
 * Shows a flat list of chores and passes both tap callbacks to every row. The row equal to the
 * preselected chore is marked as selected.
 */
package com.calsator.ui.features.event.chores.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.domain.models.Chore

class ChoresListAdapter(private val selectedChore: Chore?, private val onChoreSelected: (chore: Chore) -> Unit, private val onMoreClicked: (chore: Chore) -> Unit): RecyclerView.Adapter<ChoresListViewHolder>(){

    private var choresList: List<Chore> = listOf()

    override fun getItemCount() = choresList.size

    override fun onBindViewHolder(holder: ChoresListViewHolder, position: Int) {
        val chore = choresList[position]
        // Selection uses equals, so any chore equal to the preselection is marked; with a null
        // preselection no row is.
        holder.bind(chore, chore == selectedChore, onMoreClicked, onChoreSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoresListViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_chore, parent, false)
        return ChoresListViewHolder(itemView)
    }

    fun populate(chores: List<Chore>) {
        // The given list is stored as is, and every row is redrawn.
        choresList = chores
        notifyDataSetChanged()
    }

}
