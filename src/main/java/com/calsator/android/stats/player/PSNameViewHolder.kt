/*
 * Draws one name row: a rank number, the full name, a 30dp avatar, a medal mask on the first three
 * rows and a highlighted background for the current user.
 */
package com.calsator.android.stats.player

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.extensions.setBackgroundColorRes
import com.calsator.android.utils.extensions.setTextColorRes
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class PSNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  private val tvNumber: TextView = itemView.findViewById(R.id.tv_number)
  private val tvName: TextView = itemView.findViewById(R.id.tv_text)
  private val ivMain: ImageView = itemView.findViewById(R.id.iv_main)
  private val ivMask: ImageView = itemView.findViewById(R.id.iv_mask)

  fun bind(position: Int, profile: Profile, isSelected: Boolean) {
    // Ranks are one-based, so position 0 shows 1.
    tvNumber.text = (position + 1).toString()
    tvName.text = profile.fullName

    val resources = itemView.context.resources
    ivMain.displayAvatarImage(profile, convertDPtoPx(30, resources.displayMetrics))

    // Positions 0–2, the ranks that get a medal, use the darker colour.
    tvNumber.setTextColorRes(if(position < 3) R.color.dark_gray else R.color.light_grey)

    // A recycled holder may still show a medal, so rows from the fourth onward hide the mask
    // explicitly.
    when(position){
      0 -> {
        ivMask.setVisible()
        ivMask.setImageResource(R.drawable.ic_player_stats_ranking_first)
      }
      1 -> {
        ivMask.setVisible()
        ivMask.setImageResource(R.drawable.ic_player_stats_ranking_second)
      }
      2 -> {
        ivMask.setVisible()
        ivMask.setImageResource(R.drawable.ic_player_stats_ranking_third)
      }
      else -> ivMask.setGone()
    }

    // Both colours are set on every bind, since a recycled row may have been the selected one.
    itemView.setBackgroundColorRes(
      if (isSelected) {
        R.color.team_ranking_name_background_selected
      } else R.color.team_ranking_name_background
    )
  }
}
