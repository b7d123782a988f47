/*
 * Binds a list of nullable players to carousel rows that show an avatar, a first name and a stat
 * icon. populate replaces the whole list and redraws every row. For a null slot, onBindViewHolder
 * clears the row so that a recycled view shows nothing from the player it last held.
 */
package com.calsator.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.utils.displayCircleImageFromPlayer
import com.calsator.android.utils.displayStatIcon
import com.calsator.android.widget.CircledImageView

class CarouselStatAdapter : RecyclerView.Adapter<CarouselStatAdapter.ViewHolder>() {

  private val items = ArrayList<Player?>()

  override fun getItemCount() = items.size

  fun populate(players: List<Player?>) {
    items.clear()
    items.addAll(players)
    // This is a whole-list refresh with no per-item change events, so callers always pass the
    // complete new list.
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: ViewHolder, i: Int) {
    // A null entry is an empty slot. The avatar goes INVISIBLE rather than GONE so the row keeps
    // its size, and the text and icon are cleared because the recycled holder may still carry
    // another player's values.
    if (items[i] == null) {
      holder.ivAvatar.visibility = View.INVISIBLE
      holder.tvTitle.text = null
      holder.ivStat.setImageDrawable(null)
    }
    items[i]?.let {
      // Visibility must be restored here because this holder may last have been used for a null
      // slot.
      holder.ivAvatar.visibility = View.VISIBLE
      holder.ivAvatar.displayCircleImageFromPlayer(it)
      holder.ivAvatar.displayPlayer(it)
      holder.tvTitle.text = it.profile.firstName
      holder.ivStat.displayStatIcon(it.stat)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.item_player_carousel, parent, false)
    )
  }

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivAvatar: CircledImageView = itemView.findViewById(R.id.iv_avatar)
    val ivStat: ImageView = itemView.findViewById(R.id.iv_stat)
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
  }
}
