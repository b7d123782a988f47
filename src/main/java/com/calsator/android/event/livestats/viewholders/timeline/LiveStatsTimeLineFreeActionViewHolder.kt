/*
 * Shows a free-action entry of the live-stats timeline as one title line. bind writes the given
 * title, and a null title clears the text.
 */
package com.calsator.android.event.livestats.viewholders.timeline

import android.view.View
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.event.livestats.adapters.LiveStatsTimeLineViewHolder

class LiveStatsTimeLineFreeActionViewHolder(itemView: View) : LiveStatsTimeLineViewHolder(itemView) {

    private val tvTitle: TextView by lazy {itemView.findViewById(R.id.tv_title)}

    fun bind(title: String?) {
        this.tvTitle.text = title
    }
}
