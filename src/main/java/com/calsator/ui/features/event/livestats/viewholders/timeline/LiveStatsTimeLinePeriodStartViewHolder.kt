/*
 * Binds a period-marker timeline row. The header fills the title, and the isPeriodStart flag
 * decides whether the top icon and dot or the bottom icon and dot are shown. The pair not shown is
 * set to GONE, so it takes no space in the layout.
 */
package com.calsator.ui.features.event.livestats.viewholders.timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calsator.R
import com.calsator.ui.features.event.livestats.adapters.LiveStatsTimeLineViewHolder

class LiveStatsTimeLinePeriodStartViewHolder(itemView: View) : LiveStatsTimeLineViewHolder(itemView) {
    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }

    private val ivIconTop by lazy { itemView.findViewById<ImageView>(R.id.iv_icon_top) }
    private val ivIconBottom by lazy { itemView.findViewById<ImageView>(R.id.iv_icon_bottom) }

    private val ivDotTop by lazy { itemView.findViewById<ImageView>(R.id.iv_dot_top) }
    private val ivDotBottom by lazy { itemView.findViewById<ImageView>(R.id.iv_dot_bottom) }

    fun bind(isPeriodStart: Boolean, header: String?) {
        tvTitle.text = header
        // The two pairs are always opposite. With isPeriodStart true, the top icon and dot are
        // VISIBLE and the bottom pair GONE, and false flips this, so exactly one pair shows after
        // every bind.
        ivIconTop.visibility = if (isPeriodStart) View.VISIBLE else View.GONE
        ivDotTop.visibility = if (isPeriodStart) View.VISIBLE else View.GONE

        ivIconBottom.visibility = if (isPeriodStart) View.GONE else View.VISIBLE
        ivDotBottom.visibility = if (isPeriodStart) View.GONE else View.VISIBLE
    }
}
