/*
 * Ranking holder for divider rows; it adds nothing to its base class.
 */
package com.calsator.android.stats.championship.ranking

import android.view.View

class ChampionshipRankingDividerViewHolder(itemView: View) : ChampionshipRankingViewHolder(itemView)
