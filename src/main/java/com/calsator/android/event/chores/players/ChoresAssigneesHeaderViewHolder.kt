/*
 * Shows the group name and match count of one section header row.
 */
package com.calsator.android.event.chores.players

import android.view.View
import android.widget.TextView
import com.calsator.android.R

class ChoresAssigneesHeaderViewHolder(itemView: View) : ChoresAssigneesViewHolder(itemView) {

    private val textView = itemView.findViewById<TextView>(R.id.tv_title)

    fun bind(text: String?) {
        textView.text = text
    }
}
