/*
 * Feeds the player name column. populate replaces the stored profiles with those of the response's
 * players, in order, and redraws the whole list. Each row gets its index, which the holder shows
 * as the rank, and is marked as selected when its profile id equals the current user's profile id.
 */
package com.calsator.android.stats.player

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calsator.android.R
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.data.ws.response.SeasonPlayerStatsResponse
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.replaceAll
import androidx.recyclerview.widget.RecyclerView

class PSNameAdapter : RecyclerView.Adapter<PSNameViewHolder>() {

  private val profiles: MutableList<Profile> = mutableListOf()

  override fun getItemCount(): Int = profiles.size

  fun populate(stats: SeasonPlayerStatsResponse) {
    profiles.replaceAll(stats.players.map { it.profile })
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PSNameViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player_stats_name, parent, false)
    return PSNameViewHolder(view)
  }

  override fun onBindViewHolder(holder: PSNameViewHolder, position: Int) {
    val item = profiles[position]
    holder.bind(position, item, item.id == UserDataManager.currentProfileId)
  }

}
