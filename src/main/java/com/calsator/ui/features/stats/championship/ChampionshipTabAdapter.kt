/*
 * Shows a row of championship group labels as tabs with exactly one highlighted. A click on a
 * different tab moves the highlight, reports the chosen label through the constructor callback,
 * and redraws the old and new rows. The previous index is kept so `revertToLastKnownPosition` can
 * swap the highlight back. Each bind reads `selectedPosition` to choose the selected or unselected
 * background.
 */
package com.calsator.ui.features.stats.championship

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.domain.models.Label
import com.calsator.ui.core.extensions.screens.color

class ChampionshipTabAdapter(private val onGroupSelected: (Label) -> Unit) :
    RecyclerView.Adapter<ChampionshipTabAdapter.ChampionshipTabViewHolder>() {

    /**
     * Tab order follows insertion order; `populate` only appends to this list.
     */
    private val groups = arrayListOf<Label>()
    /**
     * Index of the highlighted tab, compared against each row's position in `onBindViewHolder`.
     */
    private var selectedPosition = 0
    /**
     * Only one step of history is kept: the index that was highlighted before the latest change.
     */
    private var lastSelectedPosition = 0

    class ChampionshipTabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvText: TextView = itemView.findViewById(R.id.tv_text)

        fun bind(text: Label, isSelected: Boolean, onSelected: (Label, Int) -> Unit) {
            itemView.setOnClickListener {
                // The position is read when the click happens, not when the row is bound, so it
                // reflects where the row currently sits in the adapter.
                onSelected(text, bindingAdapterPosition)
            }
            val viewBg = GradientDrawable().apply {
                // Half of the shared corner dimension is used as the radius for the tab
                // background.
                cornerRadius = itemView.context.resources.getDimension(R.dimen.button_no_padding_corners) / 2
            }

            if (isSelected) {
                viewBg.setColor(itemView.context.color(R.color.primary))
            } else {
                // Unselected tabs get a translucent white background
                viewBg.setColor(Color.parseColor("#ffffff"))
                // Drawable alpha runs from 0 to 255, so 51 is 20% opacity.
                viewBg.alpha = 51
            }
            tvText.text = text.name
            tvText.background = viewBg
        }
    }

    fun populate(groups: List<Label>) {
        this.groups.addAll(groups)
        // Each population makes the first tab the highlighted one.
        selectedPosition = 0
        notifyItemRangeInserted(0, groups.size)
    }

    /**
     * Example: with selected 3 and last 1, the selection becomes 1 and rows 1 and 3 redraw.
     * Because `lastSelectedPosition` is left unchanged, a second call finds old and new both equal
     * to 1 and changes nothing.
     */
    fun revertToLastKnownPosition() {
        val oldSelectedPosition = selectedPosition
        selectedPosition = lastSelectedPosition
        notifyItemChanged(selectedPosition)
        notifyItemChanged(oldSelectedPosition)
    }

    private fun updateSelectedPosition(group: Label, position: Int) {
        // Tapping the tab that is already highlighted neither fires the callback nor redraws
        // anything.
        if (selectedPosition != position) {
            lastSelectedPosition = selectedPosition
            selectedPosition = position
            // The callback runs after the indices are updated and before the two rows are redrawn.
            onGroupSelected(group)
            notifyItemChanged(lastSelectedPosition)
            notifyItemChanged(position)
        }
    }

    override fun getItemCount() = groups.count()

    override fun onBindViewHolder(holder: ChampionshipTabViewHolder, position: Int) {
        // The lambda sends clicks back into `updateSelectedPosition`, so the selection state stays
        // owned by the adapter.
        holder.bind(groups[position], selectedPosition == position) { s: Label, p: Int -> updateSelectedPosition(s, p) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChampionshipTabViewHolder {
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_championship_tab, parent, false)
            .also {
                // Returns from `onCreateViewHolder` from inside `also`, wrapping the freshly
                // inflated row.
                return ChampionshipTabViewHolder(it)
            }
    }
}
