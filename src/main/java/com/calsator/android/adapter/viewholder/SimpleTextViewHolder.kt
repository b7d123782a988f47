/*
 * Inflates the fixed item_simple_text layout and shows a string in its tv_text view on bind.
 */
package com.calsator.android.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R

class SimpleTextViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_simple_text, parent, false)
) {

    /**
     * A null string passed to bind displays as empty text.
     */
    private val textView: TextView = itemView.findViewById(R.id.tv_text)

    fun bind(s: String?) {
        textView.text = s
    }
}
