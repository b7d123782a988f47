/*
 * Binds one chore row: it shows the chore's name and icon and marks the row as selected or not. A
 * tap on the row goes to the selection callback, and a tap on the more icon goes to the
 * more-action callback.
 */
package com.calsator.android.event.chores.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Chore
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.displayImage

class ChoresListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        chore: Chore,
        isSelected: Boolean,
        selectionCallback: OnDataClickListener<Chore>,
        moreActionCallback: OnDataClickListener<Chore>
    ) {
        itemView.findViewById<TextView>(R.id.tv_title).text = chore.name
        itemView.findViewById<View>(R.id.iv_more).setOnClickListener { moreActionCallback.onDataClick(chore) }
        itemView.setOnClickListener { selectionCallback.onDataClick(chore) }

        // A recycled row is rebound here, so the previous chore's selected state is always
        // overwritten.
        itemView.isSelected = isSelected
        val ivPicture = itemView.findViewById<ImageView>(R.id.iv_icon)
        ivPicture.displayImage(chore.iconUrl)
    }
}
