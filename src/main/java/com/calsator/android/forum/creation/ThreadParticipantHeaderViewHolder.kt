/*
 * Section header row; the adapter sets its tv_title text when binding.
 */
package com.calsator.android.forum.creation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ThreadParticipantHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
