/*
 * Fills one stat row: the pair's Int goes into the number view as its decimal string, and the
 * String into the label view.
 */
package com.calsator.ui.features.player.profile.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.R

class PlayerStatsViewVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(stat: Pair<Int, String>) {
        itemView.findViewById<TextView>(R.id.tv_stat_number).text = stat.first.toString()
        itemView.findViewById<TextView>(R.id.tv_stat_label).text = stat.second
    }
}
