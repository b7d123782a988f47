/*
 * Common base type for every view holder the timeline adapter creates.
 */
package com.calsator.android.core.event.livestats.adapters

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class LiveStatsTimeLineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
