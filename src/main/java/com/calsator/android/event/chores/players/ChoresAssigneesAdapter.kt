/*
 * Feeds the assignee list a flat sequence of section header rows (type 1) and player rows. It
 * keeps the selected profile ids in a LiveData that the activity observes. populate replaces all
 * the rows, and a tap on a player toggles its id and redraws that player's row.
 */
package com.calsator.android.event.chores.players

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.common.ItemWrapper
import com.calsator.android.data.ws.model.Player
import com.calsator.android.databinding.ItemPlayerSelectableBinding
import com.calsator.android.utils.OnDataClickListener

class ChoresAssigneesAdapter : RecyclerView.Adapter<ChoresAssigneesViewHolder>() {

    var wrappers: List<ItemWrapper<Player>> = emptyList()
    /**
     * Starts as an empty list, so the tap handler has a list to toggle from the first tap.
     */
    val selectedPlayersIds = MutableLiveData<List<Int>>().apply { value = emptyList() }

    private val dataClickCallback = object : OnDataClickListener<Player> {
        override fun onDataClick(data: Player) {

            // The list is copied, the id toggled and a new list published, so observers get a
            // fresh value on each tap. For example, [4, 7] tapped on 7 gives [4], and tapped on 9
            // gives [4, 7, 9].
            selectedPlayersIds.value?.let { orgList ->
                val tempList = ArrayList<Int>()
                tempList.addAll(orgList)
                tempList.contains(data.profileId).let {
                    if (it) {
                        tempList.remove(data.profileId)
                    } else {
                        tempList.add(data.profileId)
                    }
                }
                selectedPlayersIds.value = tempList.toList()
            }


            // Finds this player's row. Header rows have no data and never match.
            val index = wrappers.indexOfFirst { wrapper ->
                wrapper.data?.profileId == data.profileId
            }

            // If the player is not in the current rows, only the selection changes.
            if (index != -1) notifyItemChanged(index)
        }
    }


    /**
     * A refilter can change any row, so the whole list is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun populate(wrappers: List<ItemWrapper<Player>>) {
        this.wrappers = wrappers
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return wrappers.size
    }

    override fun getItemViewType(position: Int): Int {
        return wrappers[position].itemType
    }

    override fun onBindViewHolder(holder: ChoresAssigneesViewHolder, position: Int) {
        if (holder is ChoresAssigneesHeaderViewHolder) {
            holder.bind(wrappers[position].header)
        } else if (holder is ChoresAssigneesPlayerViewHolder) {
            val player = wrappers[position].data
            // A player row is drawn as selected when its profile id is in the current selection.
            val isSelected = selectedPlayersIds.value?.contains(player?.profileId) ?: false
            player?.let {
                holder.bind(it, isSelected, dataClickCallback)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoresAssigneesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // View type 1 is a section header, anything else a player row
        return if (viewType == 1) {
            val view = layoutInflater.inflate(R.layout.item_section_header, parent, false)
            ChoresAssigneesHeaderViewHolder(view)
        } else {
            val binding = ItemPlayerSelectableBinding.inflate(layoutInflater, parent, false)
            ChoresAssigneesPlayerViewHolder(binding)
        }
    }
}
