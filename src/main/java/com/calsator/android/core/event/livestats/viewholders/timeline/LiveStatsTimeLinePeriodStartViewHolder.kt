/*
 * Shows a period-start row of the timeline, with the header as its title and one icon-and-dot pair
 * either above or below it. The topHeader flag chooses the pair: true shows the top icon and dot
 * and hides the bottom ones, and false does the reverse.
 */
package com.calsator.android.core.event.livestats.viewholders.timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.core.event.livestats.adapters.LiveStatsTimeLineViewHolder

class LiveStatsTimeLinePeriodStartViewHolder(itemView: View) :
    LiveStatsTimeLineViewHolder(itemView) {

    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val ivIconTop by lazy { itemView.findViewById<ImageView>(R.id.iv_icon_top) }
    private val ivIconBottom by lazy { itemView.findViewById<ImageView>(R.id.iv_icon_bottom) }
    private val ivDotTop by lazy { itemView.findViewById<ImageView>(R.id.iv_dot_top) }
    private val ivDotBottom by lazy { itemView.findViewById<ImageView>(R.id.iv_dot_bottom) }

    fun bind(
        topHeader: Boolean,
        header: String
    ) {
        tvTitle.text = header

        // All four views are set on every bind, so exactly one pair is visible afterwards,
        // whatever an earlier bind left showing.
        ivIconTop.visibility = if (topHeader) View.VISIBLE else View.GONE
        ivDotTop.visibility = if (topHeader) View.VISIBLE else View.GONE

        ivIconBottom.visibility = if (topHeader) View.GONE else View.VISIBLE
        ivDotBottom.visibility = if (topHeader) View.GONE else View.VISIBLE
    }
}
