/*
 * Shows a period-start timeline entry: a title plus a top or a bottom icon-and-dot pair, picked by
 * the positive flag on each bind.
 */
package com.calsator.android.event.livestats.viewholders.timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.event.livestats.adapters.LiveStatsTimeLineViewHolder

class LiveStatsTimeLinePeriodStartViewHolder(itemView: View) : LiveStatsTimeLineViewHolder(itemView) {

    private val tvTitle: TextView by lazy { itemView.findViewById(R.id.tv_title) }
    private val ivIconTop: ImageView by lazy { itemView.findViewById(R.id.iv_icon_top) }
    private val ivIconBottom: ImageView by lazy { itemView.findViewById(R.id.iv_icon_bottom) }
    private val ivDotTop: ImageView by lazy { itemView.findViewById(R.id.iv_dot_top) }
    private val ivDotBottom: ImageView by lazy { itemView.findViewById(R.id.iv_dot_bottom) }

    fun bind(positive: Boolean, title: String?) {
        this.tvTitle.text = title
        // When positive is true, the top icon and dot show and the bottom pair is hidden; false
        // does the reverse. After each bind only one pair is visible, and GONE also removes the
        // other pair from the layout.
        this.ivIconTop.visibility = if(positive) View.VISIBLE else View.GONE
        this.ivDotTop.visibility = if(positive) View.VISIBLE else View.GONE
        this.ivIconBottom.visibility = if(positive) View.GONE else View.VISIBLE
        this.ivDotBottom.visibility = if(positive) View.GONE else View.VISIBLE
    }

}
