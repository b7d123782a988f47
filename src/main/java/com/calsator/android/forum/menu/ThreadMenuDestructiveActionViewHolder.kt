/*
 * Binds a leave or delete row from its container, drawing the icon and text in red and routing
 * taps by isDelete.
 */
package com.calsator.android.forum.menu

import android.view.View
import com.calsator.android.R
import com.calsator.android.databinding.ItemThreadMenuActionBinding
import com.calsator.android.utils.setTintColorRes
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.drawable

class ThreadMenuDestructiveActionViewHolder(val binding: ItemThreadMenuActionBinding) : ThreadMenuViewHolder(binding.root) {
  override fun bind(data: Any?, listener: ThreadMenuListener) {
    // With any other payload, the holder keeps whatever a recycled view last showed.
    if (data !is ThreadMenuDestructiveActionContainer) {
      return
    }

    binding.shortTopBorder = data.shortTopBorder
    binding.bottomBorderVisibility = if (data.showBottomBorder) View.VISIBLE else View.GONE
    binding.chevronVisibility = View.GONE
    binding.icon = itemView.context.drawable(data.iconRes)
    binding.ivMain.setTintColorRes(R.color.se_red)
    binding.textColor = itemView.context.color(R.color.se_red)
    binding.text = data.titleRes

    // The lambda captures this bind's container; a later bind replaces it with the listener for
    // the new row.
    itemView.setOnClickListener {
      if (data.isDelete) {
        listener.deleteThread()
      } else {
        listener.leaveThread()
      }
    }
  }
}
