/*
 * Shows a game-start timeline entry with a title and an optional subtitle. bind shows either the
 * subtitle or a bottom dot image, so only one of the two is visible after each call.
 */
package com.calsator.android.event.livestats.viewholders.timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.event.livestats.adapters.LiveStatsTimeLineViewHolder

class LiveStatsTimeLineGameStartViewHolder(itemView: View) : LiveStatsTimeLineViewHolder(itemView) {

    private val tvTitle: TextView by lazy { itemView.findViewById(R.id.tv_title) }
    private val tvSubtitle: TextView by lazy { itemView.findViewById(R.id.tv_subtitle) }
    private val ivDot: ImageView by lazy { itemView.findViewById(R.id.iv_dot_bottom) }

    fun bind(title: String?, subtitle: String) {
        this.tvTitle.text = title
        // An empty subtitle hides the subtitle view and shows the dot instead. The old subtitle
        // text stays set but is hidden.
        if(subtitle.isEmpty()) {
            this.tvSubtitle.visibility = View.GONE
            this.ivDot.visibility = View.VISIBLE
        } else {
            this.tvSubtitle.text = subtitle
            this.tvSubtitle.visibility = View.VISIBLE
            this.ivDot.visibility = View.GONE
        }
    }

}
