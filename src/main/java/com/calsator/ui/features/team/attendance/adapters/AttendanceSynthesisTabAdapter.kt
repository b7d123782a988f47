/*
 * Shows three tabs, week, month and season, and tracks which one is selected. A click stores the
 * tapped position in selectedPosition. Its setter reports the new position through didSelectTab
 * and redraws the old and new tabs, so bind repaints the highlight from that one field.
 */
package com.calsator.ui.features.team.attendance.adapters

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.calsator.atoutvert.ui.R
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.inflate

class AttendanceSynthesisTabAdapter(private val didSelectTab: (Int) -> Unit) :
    RecyclerView.Adapter<AttendanceSynthesisTabAdapter.TabViewHolder>() {

    init {
        notifyItemRangeInserted(0, 3)
    }

    /**
     * The initial 0 highlights the week tab without calling didSelectTab, because a property
     * initializer does not run the setter.
     */
    private var selectedPosition: Int = 0
        set(value) {
            val old = field
            field = value
            didSelectTab(value)
            // Both tabs are notified so the old one loses its highlight and the new one gains it.
            // Reselecting the same tab still calls didSelectTab and redraws that tab.
            notifyItemChanged(old)
            notifyItemChanged(field)
        }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val resId = when (position) {
            0 -> R.string.week
            1 -> R.string.month
            2 -> R.string.season
            else -> 0
        }
        holder.bind(titleRes = resId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        return TabViewHolder(
            itemView = parent.inflate(R.layout.view_item_tab)
        )
    }

    override fun getItemCount(): Int {
        return 3
    }

    inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvText: TextView = itemView.findViewById(R.id.tvText)

        fun bind(@StringRes titleRes: Int) {
            tvText.setText(titleRes)
            // The position is read when the click happens, not when bind runs.
            itemView.setOnClickListener { selectedPosition = bindingAdapterPosition }
            val radius = itemView.context.resources.getDimension(R.dimen.default_margin_1)
            val shape = GradientDrawable()
            // The corner radius is half of the default_margin_1 dimension, read from resources on
            // every bind.
            shape.cornerRadius = radius / 2
            if (selectedPosition == bindingAdapterPosition) {
                shape.setColor(itemView.context.color(R.color.card_background_highlight))
            } else {
                shape.setColor(itemView.context.color(R.color.card_background))
            }
            tvText.background = shape
        }
    }
}
