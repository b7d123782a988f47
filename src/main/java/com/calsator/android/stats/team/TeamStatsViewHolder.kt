/*
 * Base for every team stats row holder; the adapter passes each row's wrapper straight to bind.
 */
package com.calsator.android.stats.team

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class TeamStatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(wrapper: TeamStatsWrapper)
}
