package com.calsator.android.event.chores.players

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base ViewHolder for chores assignees items.
 */
abstract class ChoresAssigneesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
