/*
 * Abstract RecyclerView holder that the main ranking holder extends.
 */
package com.calsator.android.stats.championship.ranking

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ChampionshipRankingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
