/*
 * Shows the game-start row of the timeline. The title always gets the header, while the subtitle
 * and the bottom dot take turns: only one of them is visible, depending on whether a subtitle was
 * given.
 */
package com.calsator.android.core.event.livestats.viewholders.timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.core.event.livestats.adapters.LiveStatsTimeLineViewHolder

class LiveStatsTimeLineGameStartViewHolder(itemView: View) : LiveStatsTimeLineViewHolder(itemView) {

    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val tvSubtitle by lazy { itemView.findViewById<TextView>(R.id.tv_subtitle) }
    private val ivDot by lazy { itemView.findViewById<ImageView>(R.id.iv_dot_bottom) }

    fun bind(
        header: String,
        subtitle: String
    ) {
        tvTitle.text = header

        // Each branch sets both views, so a holder bound again keeps no visibility from an earlier
        // bind. For example, an empty subtitle shows the dot in place of the subtitle text.
        if (subtitle.isEmpty()) {
            tvSubtitle.visibility = View.GONE
            ivDot.visibility = View.VISIBLE
        } else {
            tvSubtitle.text = subtitle
            tvSubtitle.visibility = View.VISIBLE
            ivDot.visibility = View.GONE
        }
    }
}
