/*
 * Ranking holder for footer rows; it adds nothing to its base class.
 */
package com.calsator.android.stats.championship.ranking

import android.view.View

class ChampionshipRankingFooterViewHolder(itemView: View) : ChampionshipRankingViewHolder(itemView)
