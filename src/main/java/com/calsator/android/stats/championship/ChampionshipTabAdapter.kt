/*
 * Adapter for a horizontal tab strip in which each item is a rounded label. The selected label is
 * filled in the primary button colour and the others are faint white. The adapter handles taps
 * itself: it keeps one selected position, reports the newly chosen label to the callback and
 * redraws only the old and new items. populate replaces the labels and resets the selection to the
 * first item.
 */
package com.calsator.android.stats.championship

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Label
import com.calsator.android.utils.replaceAll
import com.calsator.android.utils.extensions.color

class ChampionshipTabAdapter(private val onGroupSelected: (Label) -> Unit) : RecyclerView.Adapter<ChampionshipTabAdapter.ChampionshipTabViewHolder>() {
    private val groups = arrayListOf<Label>()
    /**
     * Index into groups. It starts at 0 and populate resets it to 0, so the first label shows as
     * selected without the callback being called.
     */
    private var selectedPosition = 0

    override fun getItemCount() = groups.size

    fun populate(groups: List<Label>) {
        this.groups.replaceAll(groups)
        selectedPosition = 0
        notifyDataSetChanged()
    }

    /**
     * The click lambda captures the position seen at bind time, and tapping the already-selected
     * item does nothing. For example, with 0 selected, a tap on item 2 sets oldPosition to 0 and
     * selectedPosition to 2, passes label 2 to the callback, then rebinds items 0 and 2.
     */
    override fun onBindViewHolder(holder: ChampionshipTabViewHolder, position: Int) = holder.bind(groups[position], selectedPosition == position) { group ->
        if (selectedPosition != position) {
            val oldPosition = selectedPosition
            selectedPosition = position
            onGroupSelected.invoke(group)
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChampionshipTabViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.item_championship_tab, parent, false).let(::ChampionshipTabViewHolder)

    class ChampionshipTabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvText: TextView = itemView.findViewById(R.id.tv_text)

        fun bind(text: Label, isSelected: Boolean, onSelected: (Label) -> Unit) {
            itemView.setOnClickListener {
                onSelected.invoke(text)
            }

            // A new drawable is built on every bind, so a selection change never has to undo an
            // earlier fill or alpha.
            val background = GradientDrawable().apply {
                cornerRadius = itemView.context.resources.getDimension(R.dimen.stat) / 2f

                if (isSelected) {
                    setColor(itemView.context.color(R.color.primary_buttons))
                } else {
                    setColor(Color.parseColor("#ffffff"))
                    // An alpha of 51 out of 255 is about 20% opacity and applies to the whole
                    // drawable.
                    alpha = 51
                }
            }

            with(tvText) {
                setText(text.name)
                this.background = background
            }
        }
    }
}
