/*
 * Renders the add-participants row with a gray icon, gray text and a visible chevron, and forwards
 * taps to addParticipant; the payload is ignored.
 */
package com.calsator.android.forum.menu

import android.view.View
import com.calsator.android.R
import com.calsator.android.databinding.ItemThreadMenuActionBinding
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.setTintColorRes
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.drawable

class ThreadMenuAddParticipantViewHolder(val binding: ItemThreadMenuActionBinding) : ThreadMenuViewHolder(binding.root) {
  /**
   * Neither border is drawn, since populate places this row right under the attendee header. The
   * female-team label variant is chosen again on each bind.
   */
  override fun bind(data: Any?, listener: ThreadMenuListener) {
    binding.shortTopBorder = false
    binding.bottomBorderVisibility = View.GONE
    binding.chevronVisibility = View.VISIBLE
    binding.icon = itemView.context.drawable(R.drawable.ic_invite_players_email)
    binding.ivMain.setTintColorRes(R.color.dark_gray)
    binding.textColor = itemView.context.color(R.color.dark_gray)
    binding.text = if (UserDataManager.currentTeamIsFemaleTeam()) {
      R.string.label_add_participants_f
    } else {
      R.string.label_add_participants
    }
    itemView.setOnClickListener { listener.addParticipant() }
  }
}
