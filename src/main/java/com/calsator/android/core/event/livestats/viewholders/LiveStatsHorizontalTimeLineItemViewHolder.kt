/*
 * Base holder for horizontal timeline items that exposes a lazily looked-up tv_time TextView for
 * subclasses. The lookup runs on first access, so every layout bound to these holders needs a view
 * with that id.
 */
package com.calsator.android.core.event.livestats.viewholders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.calsator.android.R

open class LiveStatsHorizontalTimeLineItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    protected val tvTime: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_time)
    }

}
