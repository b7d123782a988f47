/*
 * Fills one stats row: the pair's Int is shown as text in tv_stat_number and its String in
 * tv_stat_name.
 */
package com.calsator.android.player.profile.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R

class PlayerStatsViewVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looks up both TextViews on every bind instead of keeping them in the holder.
     */
    fun bind(stat: Pair<Int, String>) = with(itemView) {
        findViewById<TextView>(R.id.tv_stat_number).text = stat.first.toString()
        findViewById<TextView>(R.id.tv_stat_name).text = stat.second
    }
}
