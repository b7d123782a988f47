package com.calsator.android.stats.player

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Base class for the player stats view holders.
 */
abstract class PSViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView)
