/*
 * Common base type for every timeline holder the adapter creates.
 */
package com.calsator.android.event.livestats.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class LiveStatsTimeLineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
