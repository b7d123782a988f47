/*
 * Binds a section header row that shows only a title, which may be null.
 */
package com.calsator.android.event.tab.player

import android.view.View
import android.widget.TextView
import com.calsator.android.R

class EventTabPlayerHeaderViewHolder(itemView: View) : EventTabPlayerViewHolder(itemView) {

    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

    fun bind(title: String?) {
        tvTitle.text = title
    }
}
