/*
 * Three fixed tabs are shown: synthesis, by events and by chores. The adapter tracks which one is
 * selected. Tapping a tab calls setSelectedPosition. That stores the new index, reports it through
 * didSelectTab, and redraws both the old and the new tab so their background colours swap. Tab 0
 * starts selected.
 */
package com.calsator.android.team.attendance.adapters

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.inflate

class AttendanceSynthesisTabAdapter(
    private val didSelectTab: (Int) -> Unit
): RecyclerView.Adapter<AttendanceSynthesisTabAdapter.TabViewHolder>() {

    /**
     * Index of the highlighted tab. It is read during bind to choose the background colour.
     */
    private var selectedPosition = 0

    init {
        notifyItemRangeInserted(0, 3)
    }

    /**
     * The callback fires even when the tapped tab is already selected; in that case the same item
     * is notified twice.
     */
    private fun setSelectedPosition(newValue: Int) {
        val oldValue = selectedPosition
        selectedPosition = newValue
        didSelectTab(selectedPosition)
        // Both items are redrawn so that the previous tab loses its highlight and the new one
        // gains it.
        notifyItemChanged(oldValue)
        notifyItemChanged(newValue)
    }

    inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvText: TextView = itemView.findViewById(R.id.tv_text)

        fun bind(text: Int) {
            tvText.setText(text)
            // bindingAdapterPosition is read when the click happens, not at bind time, so the
            // listener follows the holder as it is recycled.
            itemView.setOnClickListener {
                setSelectedPosition(bindingAdapterPosition)
            }
            val isSelected = selectedPosition == bindingAdapterPosition
            // A new rounded drawable is built on each bind, with a corner radius of half the stat
            // dimension. Its colour depends on whether this tab is the selected one.
            tvText.background = GradientDrawable().apply {
                cornerRadius = itemView.context.resources.getDimension(R.dimen.stat) / 2
                if (isSelected) {
                    setColor(itemView.context.color(R.color.primary_buttons))
                } else {
                    setColor(itemView.context.color(R.color.invitation_background))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.bind(
            when (position) {
                0 -> R.string.label_synthesis
                1 -> R.string.label_by_events
                2 -> R.string.label_by_chores
                else -> 0
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        return TabViewHolder(parent.inflate(R.layout.item_player_stats_group))
    }

    override fun getItemCount(): Int {
        return 3
    }
}
