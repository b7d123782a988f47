/*
 * Binds a game-start timeline row. The header fills the title, and the subtitle either shows as
 * text or, when empty, is swapped for a dot below the title.
 */
package com.calsator.ui.features.event.livestats.viewholders.timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calsator.R
import com.calsator.ui.features.event.livestats.adapters.LiveStatsTimeLineViewHolder

class LiveStatsTimeLineGameStartViewHolder(itemView: View) : LiveStatsTimeLineViewHolder(itemView) {
    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val tvSubtitle by lazy { itemView.findViewById<TextView>(R.id.tv_subtitle) }
    private val ivDot by lazy { itemView.findViewById<ImageView>(R.id.iv_dot_bottom) }

    fun bind(header: String?, subtitle: String) {
        tvTitle.text = header

        // Show a small dot instead when the subtitle is empty
        if (subtitle.isEmpty()) {
            // The old subtitle text stays set while hidden. Each branch sets the visibility of
            // both views, so a recycled row never carries over the other case's state.
            tvSubtitle.visibility = View.GONE
            ivDot.visibility = View.VISIBLE
        } else {
            tvSubtitle.text = subtitle
            tvSubtitle.visibility = View.VISIBLE
            ivDot.visibility = View.GONE
        }
    }
}
