/*
 * Binds one player row of the lineup player-choice list: a 40 dp avatar, the full name, a subtitle
 * and a trailing action button. Whether the row is removable decides where taps go. A removable
 * row shows the remove icon and sends only button taps to the remove listener. Any other row hides
 * the button and reports the player through the data click listener on the whole row.
 */
package com.calsator.android.event.lineup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class EditLineupPlayerChoicePlayerVH(itemView: View) : EditLineupPlayerChoiceVH(itemView) {

  fun bind(
      player: Player?,
      subtitle: String?,
      clickListener: OnDataClickListener<Player>?,
      removeClickListener: View.OnClickListener?,
      isRemovable: Boolean
  ) {
    // With a null player the recycled row keeps whatever its previous binding left in it.
    if (player == null) {
      return
    }
    val avatar = itemView.findViewById<ImageView>(R.id.iv_avatar)
    avatar.displayAvatarImage(player.profile, convertDPtoPx(40, itemView.resources.displayMetrics))
    val name = itemView.findViewById<TextView>(R.id.tv_title)
    name.text = player.profile.fullName
    val category = itemView.findViewById<TextView>(R.id.tv_subtitle)
    // A subtitle from the caller wins; otherwise the player's tactic position is shown.
    category.text = subtitle ?: player.tacticPosition
    val actionButton = itemView.findViewById<ImageView>(R.id.action_button)
    if (isRemovable) {
      actionButton.setVisible()
      actionButton.setImageResource(R.drawable.ic_lineup_remove_player_blue)
      actionButton.setOnClickListener { removeClickListener?.onClick(actionButton) }
    } else {
      actionButton.setGone()
      actionButton.setOnClickListener(null)
    }
    // Each branch also clears the other listener, so a recycled row never keeps a tap target from
    // an earlier binding.
    if (!isRemovable) itemView.setOnClickListener { clickListener?.onDataClick(player) }
    else itemView.setOnClickListener(null)
  }
}
