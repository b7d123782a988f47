/*
 * Common base type that lets the assigned-chores adapter hold both header and player rows.
 */
package com.calsator.android.event.chores.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AssignedChoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
