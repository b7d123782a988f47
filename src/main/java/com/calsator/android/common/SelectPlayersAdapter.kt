/*
 * Shows one list of players under a header row with a select-all checkbox, and keeps the chosen
 * players in the caller's selectedPlayers set. The init block flattens the list into wrappers,
 * header first, and those wrappers drive item count, view type and binding. Each checkbox click
 * changes the set, asks RecyclerView to rebind the affected rows, then calls onChange so the owner
 * can react. Rows read the set only at bind time, so a change made to it from outside shows only
 * after a rebind.
 */
package com.calsator.android.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.utils.bindPresenceIndicator
import com.calsator.android.utils.displayCircleImageFromPlayer
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.setTextColorRes
import com.calsator.android.widget.CircledImageView

/**
 * selectedPlayers is shared and changed in place, so it can hold players from outside this list;
 * this adapter never removes those.
 */
class SelectPlayersAdapter(
    private val players: NamedList<Player>,
    val selectedPlayers: MutableSet<Player>,
    private val onChange: () -> Unit,
) : RecyclerView.Adapter<SelectPlayersAdapter.SelectPlayerViewHolder>() {

    /**
     * Position 0 is always the header wrapper and position i+1 is players.items[i]; the notify
     * calls below depend on that layout.
     */
    private val wrappers: MutableList<ItemWrapper<Player>> = mutableListOf()

    init {
        wrappers.add(ItemWrapper(players.title))
        wrappers.addAll(players.items.map { ItemWrapper(it) })
    }

    /**
     * Common base so the adapter can return either row kind from one method.
     */
    abstract class SelectPlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class SelectPlayerHeaderViewHolder(itemView: View) : SelectPlayerViewHolder(itemView) {
        private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        private val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)
        private val tvAction = itemView.findViewById<TextView>(R.id.tv_action)

        fun bind(header: String?, isSelected: Boolean, onClick: View.OnClickListener) {
            tvTitle.text = header

            checkBox.setVisible()
            checkBox.isChecked = isSelected
            checkBox.setOnClickListener(onClick)

            tvAction.setVisible()
            tvAction.setTextColorRes(R.color.primary_buttons)
            tvAction.setText(R.string.label_all)
        }
    }

    class SelectPlayerItemViewHolder(itemView: View) : SelectPlayerViewHolder(itemView) {
        private val ivAvatar = itemView.findViewById<CircledImageView>(R.id.iv_avatar)
        private val ivIndicator = itemView.findViewById<ImageView>(R.id.iv_indicator)
        private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        private val checkbox = itemView.findViewById<CheckBox>(R.id.checkbox)

        fun bind(player: Player, isSelected: Boolean, onCheckedClicked: OnDataClickListener<Player>) {
            ivAvatar.displayCircleImageFromPlayer(player)
            ivAvatar.displayPlayer(player)
            ivIndicator.bindPresenceIndicator(player)
            tvTitle.text = player.profile.fullName
            checkbox.isChecked = isSelected
            checkbox.setOnClickListener { onCheckedClicked.onDataClick(player) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return wrappers[position].itemType
    }

    override fun getItemCount(): Int = wrappers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectPlayerViewHolder {
        // item type 1 is the header row, every other type is a player row
        return when (viewType) {
            1 -> SelectPlayerHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_section_header,
                    parent,
                    false
                )
            )

            else -> SelectPlayerItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_edit_multiple_attendance_player,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: SelectPlayerViewHolder, position: Int) {
        when (holder) {
            is SelectPlayerItemViewHolder -> {
                wrappers[position].data?.let { player ->
                    holder.bind(
                        player,
                        selectedPlayers.contains(player),
                        onCheckClicked
                    )
                }
            }
            is SelectPlayerHeaderViewHolder -> {
                // containsAll on an empty items list is true, so with no players the header shows
                // checked and its click deselects nothing.
                val isSelectAllEnabled = selectedPlayers.containsAll(players.items)

                holder.bind(
                    wrappers[position].header,
                    isSelectAllEnabled
                ) {
                    // The branch uses the value captured at bind. It stays current because each
                    // change made through this adapter rebinds position 0.
                    if (isSelectAllEnabled) deselectAll() else selectAll()
                }
            }
        }
    }

    private val onCheckClicked = object : OnDataClickListener<Player> {
        override fun onDataClick(data: Player) {
            if (selectedPlayers.contains(data)) selectedPlayers.remove(data)
            else selectedPlayers.add(data)

            // Row 0 is refreshed as well because one toggle can change whether every player is
            // selected: with 3 players and 2 selected, ticking the third makes containsAll true,
            // so the header shows checked.
            notifyItemChanged(0)
            // The row is found by Player equality, so if equal players repeat, only the first
            // matching row is refreshed.
            notifyItemChanged(wrappers.indexOfFirst { it.data == data })
            onChange.invoke()
        }
    }

    /**
     * Removes only this list's players and leaves any other entries in the shared set in place.
     */
    private fun deselectAll() {
        players.items.forEach { user ->
            if (selectedPlayers.contains(user)) selectedPlayers.remove(user)
        }
        // A full-range refresh rebinds the header and every player row, since the checked state of
        // any of them may have changed.
        notifyItemRangeChanged(0, wrappers.size)
        onChange.invoke()
    }

    private fun selectAll() {
        // Because selectedPlayers is a set, adding players that are already selected has no
        // effect.
        selectedPlayers.addAll(players.items)
        notifyItemRangeChanged(0, wrappers.size)
        onChange.invoke()
    }
}
