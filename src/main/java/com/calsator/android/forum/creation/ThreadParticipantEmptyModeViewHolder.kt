/*
 * Row shown alone when the player list or search result is empty.
 */
package com.calsator.android.forum.creation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ThreadParticipantEmptyModeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
