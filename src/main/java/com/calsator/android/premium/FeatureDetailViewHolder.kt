/*
 * Common base type so one adapter can hold header, section and footer holders.
 */
package com.calsator.android.premium

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class FeatureDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
