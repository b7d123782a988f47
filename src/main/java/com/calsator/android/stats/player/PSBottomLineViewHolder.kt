/*
 * Row holder showing a single line of text, looked up and set on each bind.
 */
package com.calsator.android.stats.player

import android.view.View
import android.widget.TextView
import com.calsator.android.R

class PSBottomLineViewHolder(itemView: View): PSViewHolder(itemView) {
  fun bind(text: String?) {
    itemView.findViewById<TextView>(R.id.tv_text).apply {
      setText(text)
    }
  }
}
