/*
 * Common base type that lets one adapter hold both image and text cells.
 */
package com.calsator.android.team.attendance.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AttendanceSynthesisViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
