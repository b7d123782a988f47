/*
 * Holds a pre-inflated view and writes a string into its tv_title view on bind.
 */
package com.calsator.android.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R

class HeaderV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up on first bind, not at construction.
     */
    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }

    fun bind(s: String?) {
        tvTitle.text = s
    }
}
