/*
 * Shared base type that lets PSValuesAdapter hold both value cell kinds as one holder type.
 */
package com.calsator.android.stats.player

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class PSStatLineValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
