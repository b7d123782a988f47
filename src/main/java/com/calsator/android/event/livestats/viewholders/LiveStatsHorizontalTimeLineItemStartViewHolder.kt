/*
 * The start cell at position 0 of the strip, always labelled "0'".
 */
package com.calsator.android.event.livestats.viewholders

import android.view.View

class LiveStatsHorizontalTimeLineItemStartViewHolder(itemView: View) :
    LiveStatsHorizontalTimeLineItemViewHolder(itemView) {
    fun setUp() {
        tvTime.text = "0'"
    }
}
