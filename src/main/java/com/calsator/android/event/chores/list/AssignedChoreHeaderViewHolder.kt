/*
 * Renders a chore's section header row: the chore name becomes the title, and the chore's icon is
 * loaded into the action image with its tint cleared, so the icon is drawn without a tint.
 */
package com.calsator.android.event.chores.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import com.calsator.android.R
import com.calsator.android.data.ws.model.Chore
import com.calsator.android.utils.displayImage
import com.calsator.android.utils.setVisible

class AssignedChoreHeaderViewHolder(itemView: View) : AssignedChoreViewHolder(itemView) {
    fun bind(chore: Chore?) {
        // A null chore sets nothing, so the view keeps whatever text and image it already had.
        if (chore != null) {
            itemView.findViewById<TextView>(R.id.tv_title).text = chore.name
            val more: ImageView = itemView.findViewById(R.id.iv_action)
            more.setVisible()
            more.displayImage(chore.iconUrl)
            ImageViewCompat.setImageTintList(more, null)
        }
    }
}
