/*
 * Shows a single title string in a list header row, looking up the title view lazily on its first
 * bind.
 */
package com.calsator.android.core.adapter.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calsator.android.R

class HeaderV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }

    fun bind(title: String) {
        tvTitle.text = title
    }
}
