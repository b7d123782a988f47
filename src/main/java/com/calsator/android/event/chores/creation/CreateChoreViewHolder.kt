/*
 * Binds one template cell: it loads the icon image, marks the cell selected for styling, and
 * forwards taps with the bound template to the adapter's callback.
 */
package com.calsator.android.event.chores.creation

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.ChoreTemplate
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.displayImage

class CreateChoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(icon: ChoreTemplate, selected: Boolean, selectionCallback: OnDataClickListener<ChoreTemplate>) {
        itemView.findViewById<ImageView>(R.id.iv_icon).displayImage(icon.iconUrl)
        itemView.isSelected = selected

        // The listener is replaced on every bind, so a recycled view reports its current template.
        itemView.setOnClickListener {
            selectionCallback.onDataClick(icon)
        }
    }
}
