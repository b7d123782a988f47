/*
 * Inflates a caller-chosen layout, which must contain tv_title, and shows a string there on bind.
 */
package com.calsator.android.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R

class HeaderViewHolder(parent: ViewGroup, layoutRes: Int) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
) {
    /**
     * Found once at construction, so binding is only a text assignment.
     */
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

    fun bind(s: String?) {
        tvTitle.text = s
    }
}
