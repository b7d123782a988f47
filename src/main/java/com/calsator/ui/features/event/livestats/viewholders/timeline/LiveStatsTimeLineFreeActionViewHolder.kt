/*
 * Binds a free-action timeline row by putting the given header into its title view, which shows
 * blank when the header is null.
 */
package com.calsator.ui.features.event.livestats.viewholders.timeline

import android.view.View
import android.widget.TextView
import com.calsator.R
import com.calsator.ui.features.event.livestats.adapters.LiveStatsTimeLineViewHolder

class LiveStatsTimeLineFreeActionViewHolder(itemView: View) : LiveStatsTimeLineViewHolder(itemView) {
    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }

    fun bind(header: String?) {
        tvTitle.text = header
    }
}
