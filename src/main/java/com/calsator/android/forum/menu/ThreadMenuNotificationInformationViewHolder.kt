/*
 * Binds the notification-information row: a Boolean payload picks a full or short top border, and
 * a tap calls showNotificationInformation.
 */
package com.calsator.android.forum.menu

import android.view.View
import com.calsator.android.R
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class ThreadMenuNotificationInformationViewHolder(itemView: View) : ThreadMenuViewHolder(itemView) {
  private val topBorder: View = itemView.findViewById(R.id.top_border)
  private val shortTopBorder: View = itemView.findViewById(R.id.top_border_short)

  override fun bind(data: Any?, listener: ThreadMenuListener) {
    // A non-Boolean payload leaves both borders as they were, but the click listener is still set.
    if (data is Boolean) {
      if (data) {
        topBorder.setVisible()
        shortTopBorder.setGone()
      } else {
        topBorder.setGone()
        shortTopBorder.setVisible()
      }
    }

    itemView.setOnClickListener {
      listener.showNotificationInformation()
    }
  }
}
