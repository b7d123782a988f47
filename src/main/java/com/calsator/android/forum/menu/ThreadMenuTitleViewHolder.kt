/*
 * Shows the thread title and calls updateThreadTitle on tap; the adapter adds this row only when
 * canUpdateThread is true.
 */
package com.calsator.android.forum.menu

import com.calsator.android.databinding.ItemThreadMenuTitleBinding

class ThreadMenuTitleViewHolder(val binding: ItemThreadMenuTitleBinding) : ThreadMenuViewHolder(binding.root) {
  override fun bind(data: Any?, listener: ThreadMenuListener) {
    if (data !is String) {
      return
    }

    binding.tvTitle.text = data
    binding.root.setOnClickListener { listener.updateThreadTitle() }
  }
}
