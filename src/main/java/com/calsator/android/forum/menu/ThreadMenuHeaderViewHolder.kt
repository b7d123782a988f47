/*
 * Puts a section header string into tv_title; a non-string payload leaves the old text in place.
 */
package com.calsator.android.forum.menu

import android.view.View
import android.widget.TextView
import com.calsator.android.R

class ThreadMenuHeaderViewHolder(itemView: View) : ThreadMenuViewHolder(itemView) {
  override fun bind(data: Any?, listener: ThreadMenuListener) {
    if (data !is String) {
      return
    }
    itemView.findViewById<TextView>(R.id.tv_title).text = data
  }
}
