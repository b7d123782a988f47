/*
 * Flattens named player lists into one list of ItemWrappers: each list becomes a header followed
 * by its players, with an optional leading edit-attendance row. Each wrapper's itemType chooses
 * which view holder is created. Rows stay empty until populate is called, and each call rebuilds
 * the whole list.
 */
package com.calsator.android.event.tab.player

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.common.ItemWrapper
import com.calsator.android.common.NamedList
import com.calsator.android.data.ws.model.Player
import com.calsator.android.event.EventManager
import com.calsator.android.utils.isTrue

class EventTabPlayerAdapter : RecyclerView.Adapter<EventTabPlayerViewHolder>() {

    /**
     * Held in display order; adapter positions index straight into this list.
     */
    val wrappers = mutableListOf<ItemWrapper<Player>>()

    override fun getItemCount(): Int {
        return wrappers.size
    }

    override fun getItemViewType(position: Int): Int {
        return wrappers[position].itemType
    }

    fun populate(playerLists: List<NamedList<Player>>) {
        // Rebuilt from scratch on every call. notifyDataSetChanged below redraws every row without
        // diffing.
        wrappers.clear()

        if (EventManager.event?.canInvite().isTrue() && playerLists.isNotEmpty()) {
            // Item type 100 is added first only when the event allows inviting and lists someone,
            // so that an event with nobody invited shows its empty state; onCreateViewHolder
            // maps any type other than 0 or 1 to the edit-attendance row.
            wrappers.add(ItemWrapper<Player>(100))
        }

        // Example: when inviting is allowed, lists of 3 and 2 players give 1 + (1 + 3) + (1 + 2) =
        // 8 rows.
        playerLists.forEach {
            wrappers.add(ItemWrapper(it.title))
            it.items.forEach { player ->
                wrappers.add(ItemWrapper(it.title, player))
            }
        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventTabPlayerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> EventTabPlayerAttendeeViewHolder(layoutInflater.inflate(R.layout.item_player_more, parent, false))
            1 -> EventTabPlayerHeaderViewHolder(layoutInflater.inflate(R.layout.item_section_header, parent, false))
            else -> EventTabPlayerEditAttendanceViewHolder(layoutInflater.inflate(R.layout.item_settings_entry_old, parent, false))
        }
    }

    override fun onBindViewHolder(holder: EventTabPlayerViewHolder, position: Int) {
        // An attendee wrapper whose data is null is not bound. The edit-attendance row binds
        // without any data.
        when (holder) {
            is EventTabPlayerAttendeeViewHolder   -> wrappers[position].data?.let { holder.bind(it) }
            is EventTabPlayerHeaderViewHolder     -> holder.bind(wrappers[position].header)
            is EventTabPlayerEditAttendanceViewHolder -> holder.bind()
        }
    }
}
