/*
 * The start marker of the horizontal timeline: setUp writes the fixed "0'" label into the
 * inherited time view.
 */
package com.calsator.android.core.event.livestats.viewholders

import android.view.View

class LiveStatsHorizontalTimeLineItemStartViewHolder(itemView: View) : LiveStatsHorizontalTimeLineItemViewHolder(itemView) {

    fun setUp() {
        tvTime.text = "0'"
    }

}
