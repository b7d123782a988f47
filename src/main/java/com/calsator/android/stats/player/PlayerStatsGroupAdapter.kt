/*
 * Shows a list of Label groups as selectable chips, with one chip selected at a time. The selected
 * chip is drawn in the primary button color and the others in the color passed to the constructor.
 * populate replaces the list and moves the selection back to the first item. A click on a chip
 * that is not selected stores the new position, reports the label through onGroupSelected, and
 * then asks for the old and new chips to be redrawn.
 */
package com.calsator.android.stats.player

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.data.ws.model.Label
import com.calsator.android.utils.replaceAll
import com.calsator.android.utils.extensions.color

class PlayerStatsGroupAdapter(
    @ColorRes private val notSelectedColor: Int,
    private val onGroupSelected: (Label) -> Unit
) : RecyclerView.Adapter<PlayerStatsGroupAdapter.PlayerStatsGroupViewHolder>() {

    /**
     * Index into groups. It stays 0 even when the list is empty, in which case no item matches it.
     */
    private var selectedPosition = 0

    private val groups: MutableList<Label> = ArrayList()

    override fun getItemCount(): Int {
        return groups.size
    }

    fun populate(groups: List<Label>) {
        this.groups.replaceAll(groups)
        // Resetting the selection keeps the index from pointing past the end of a shorter new
        // list.
        this.selectedPosition = 0
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PlayerStatsGroupViewHolder, position: Int) {
        holder.bind(
            text = groups[position],
            isSelected = (selectedPosition == position),
            onSelected = {
                if (selectedPosition != position) {
                    // The old index is saved before it is overwritten, so that chip can be redrawn
                    // as unselected.
                    val previousSelectedPosition = selectedPosition
                    selectedPosition = position
                    onGroupSelected.invoke(it)
                    // notifyItemChanged only schedules a rebind, so the callback above runs before
                    // either chip is redrawn.
                    notifyItemChanged(previousSelectedPosition)
                    notifyItemChanged(selectedPosition)
                }
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerStatsGroupViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_player_stats_group, parent, false)
        return PlayerStatsGroupViewHolder(view)
    }

    inner class PlayerStatsGroupViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val tvText: TextView = itemView.findViewById(R.id.tv_text)

        fun bind(text: Label, isSelected: Boolean, onSelected: (Label) -> Unit) {
            // The listener is replaced on every bind, so a recycled view always reports the label
            // and position it currently shows.
            itemView.setOnClickListener {
                onSelected(text)
            }

            // A new drawable is built on each bind, so chips never share one background instance.
            val drawable = GradientDrawable()
            // The radius is half of the stat dimension, which fully rounds the ends when the
            // chip's height equals that dimension.
            drawable.cornerRadius = itemView.context.resources.getDimension(R.dimen.stat) / 2
            if (isSelected) {
                drawable.setColor(itemView.context.color(R.color.primary_buttons))
            } else {
                drawable.setColor(itemView.context.color(notSelectedColor))
            }

            tvText.text = text.name
            tvText.background = drawable
        }
    }
}
