/*
 * Common base type for every row view holder in this list.
 */
package com.calsator.android.event.tab.player

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class EventTabPlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
