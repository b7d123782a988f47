/*
 * Shared base for start and action cells, giving both a lazily found time label with the id
 * tv_time.
 */
package com.calsator.android.event.livestats.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R

open class LiveStatsHorizontalTimeLineItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected val tvTime: TextView by lazy { itemView.findViewById(R.id.tv_time) }
}
