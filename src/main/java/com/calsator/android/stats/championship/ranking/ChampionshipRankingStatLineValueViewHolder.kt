/*
 * Common base type so that one adapter can hold both kinds of value cell.
 */
package com.calsator.android.stats.championship.ranking

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ChampionshipRankingStatLineValueViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView)
