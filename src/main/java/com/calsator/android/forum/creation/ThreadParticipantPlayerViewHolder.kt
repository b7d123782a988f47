/*
 * Player row that keeps its data binding, so the adapter can set the player, checked state and
 * checkbox listener.
 */
package com.calsator.android.forum.creation

import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.databinding.ItemThreadParticipantPlayerBinding

class ThreadParticipantPlayerViewHolder(
    val binding: ItemThreadParticipantPlayerBinding
) : RecyclerView.ViewHolder(binding.root)
