/*
 * Binds one template cell: it loads the template's icon from its URL into the image view with
 * Coil, marks the cell selected or not, and reports taps to the adapter's callback.
 */
package com.calsator.ui.features.event.chores.creation

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.calsator.android.R
import com.calsator.domain.models.ChoreTemplate
import com.calsator.ui.core.views.adapters.listeners.OnDataClickListener

class CreateChoreViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    fun bind(icon: ChoreTemplate, isSelected: Boolean, selectionCallback: OnDataClickListener<ChoreTemplate>) {
        val imageView = itemView.findViewById<ImageView>(R.id.img_icon)
        Coil
            .imageLoader(imageView.context)
            .enqueue(ImageRequest.Builder(imageView.context)
                .data(icon.iconUrl)
                .target(imageView)
                .build()
            )

        itemView.isSelected = isSelected
        // Set on every bind so a recycled view reports the template it now shows.
        itemView.setOnClickListener { selectionCallback.onDataClick(icon) }
    }
}
