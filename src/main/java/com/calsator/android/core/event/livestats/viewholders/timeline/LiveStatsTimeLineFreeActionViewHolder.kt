/*
 * Shows a free-action row of the timeline by writing the given header into its title view.
 */
package com.calsator.android.core.event.livestats.viewholders.timeline

import android.view.View
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.core.event.livestats.adapters.LiveStatsActionClickCallback
import com.calsator.android.core.event.livestats.adapters.LiveStatsTimeLineViewHolder

class LiveStatsTimeLineFreeActionViewHolder(itemView: View) : LiveStatsTimeLineViewHolder(itemView) {

    /**
     * The view is looked up once, on first access, and the same TextView is reused on every later
     * bind.
     */
    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }

    fun bind(
        header: String,
        longTouchCallback: LiveStatsActionClickCallback
    ) {
        tvTitle.text = header
    }

}
