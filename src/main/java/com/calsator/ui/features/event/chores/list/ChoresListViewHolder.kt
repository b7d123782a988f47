/*
 * Binds one chore row: its title, selected state and two click listeners, plus an icon that Coil
 * loads from the chore's URL into the icon view.
 */
package com.calsator.ui.features.event.chores.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.calsator.android.R
import com.calsator.domain.models.Chore

class ChoresListViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bind(chore: Chore, isSelected: Boolean, onMoreClicked: (chore: Chore) -> Unit, onChoreSelected: (chore: Chore) -> Unit) {
        itemView.findViewById<TextView>(R.id.title).text = chore.name
        // Listeners are set again on each bind, so a recycled row calls back with its current
        // chore.
        itemView.findViewById<View>(R.id.moreImage).setOnClickListener {  onMoreClicked(chore) }
        itemView.setOnClickListener { onChoreSelected(chore) }
        itemView.isSelected = isSelected
        val imageView = itemView.findViewById<ImageView>(R.id.icon)
        val iconUrl = chore.iconUrl
        // The load is only enqueued, so the icon appears after bind returns.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(iconUrl).target(imageView).build()
        )
    }

}
