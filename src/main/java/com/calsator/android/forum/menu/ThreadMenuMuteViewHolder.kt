/*
 * Binds the mute checkbox row from a Pair: the first element hides or shows the bottom border, and
 * the second sets the checked state.
 */
package com.calsator.android.forum.menu

import android.view.View
import android.widget.CheckBox
import com.calsator.android.R
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class ThreadMenuMuteViewHolder(itemView: View) : ThreadMenuViewHolder(itemView) {
  private val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
  private val bottomBorder: View = itemView.findViewById(R.id.bottom_border)

  override fun bind(data: Any?, listener: ThreadMenuListener) {
    if (data !is Pair<*, *>) {
      return
    }

    val first = data.first
    if (first is Boolean) {
      if (first) {
        bottomBorder.setGone()
      } else {
        bottomBorder.setVisible()
      }
    }

    val second = data.second
    if (second is Boolean) {
      checkBox.isChecked = second
      // The click fires after the checkbox has toggled, so isChecked reports the new state; each
      // bind replaces the previous listener.
      checkBox.setOnClickListener {
        listener.muteThread(checkBox.isChecked)
      }
    }
  }
}
