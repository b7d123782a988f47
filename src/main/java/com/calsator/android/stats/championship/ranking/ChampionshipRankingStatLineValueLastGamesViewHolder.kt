/*
 * Draws up to five recent-result badges for one team, taking the team's history list in order.
 * Each badge gets a fresh rounded shape coloured for a victory, a tie or a defeat. The nested size
 * checks show one badge per available result and hide the rest, so a recycled holder never shows
 * badges left over from a longer history. Results beyond the fifth are not shown.
 */
package com.calsator.android.stats.championship.ranking

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.calsator.android.R
import com.calsator.android.data.ws.response.TeamRankingHistory
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.setBackgroundColorRes
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class ChampionshipRankingStatLineValueLastGamesViewHolder(itemView: View) :
    ChampionshipRankingStatLineValueViewHolder(itemView) {

    /**
     * These five views are the badge slots, filled in list order from results[0] to results[4].
     */
    private val view1 = itemView.findViewById<View>(R.id.fake_view_1)
    private val view2 = itemView.findViewById<View>(R.id.fake_view_2)
    private val view3 = itemView.findViewById<View>(R.id.view_3)
    private val view4 = itemView.findViewById<View>(R.id.view_4)
    private val view5 = itemView.findViewById<View>(R.id.view_5)

    /**
     * This builds a new shape on each call with a 10 dp corner radius converted to pixels for the
     * current display. Because each badge gets its own drawable, setting one badge's colour never
     * changes another.
     */
    private fun getBaseDrawable(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.cornerRadius = convertDPtoPx(10, itemView.context.resources.displayMetrics).toFloat()
        return drawable
    }

    /**
     * The victory, tie and defeat builders differ only in the colour resource they apply to the
     * base shape.
     */
    private fun getVictoryDrawable(): Drawable {
        val drawable = getBaseDrawable()
        drawable.setColor(itemView.context.color(R.color.game_results_stats_win))
        return drawable
    }

    private fun getTieDrawable(): Drawable {
        val drawable = getBaseDrawable()
        drawable.setColor(itemView.context.color(R.color.game_results_stats_draw))
        return drawable
    }

    private fun getDefeatDrawable(): Drawable {
        val drawable = getBaseDrawable()
        drawable.setColor(itemView.context.color(R.color.game_results_stats_defeat))
        return drawable
    }

    fun bind(results: List<TeamRankingHistory>, selected: Boolean) {
        // The cell background follows the highlighted line, the same as the regular value cells.
        itemView.setBackgroundColorRes(
            if (selected) R.color.team_ranking_values_selected else R.color.white
        )
        // An empty history hides all five badges.
        if (results.isNotEmpty()) {
            view1.setVisible()
            val h1 = results[0]
            // If a result is none of victory, tie or defeat, the badge is still shown but keeps
            // whatever background it already had.
            if (h1.isVictory()) {
                view1.background = getVictoryDrawable()
            } else if (h1.isTie()) {
                view1.background = getTieDrawable()
            } else if (h1.isDefeat()) {
                view1.background = getDefeatDrawable()
            }
            // Each deeper level runs only when one more result exists. With three results, badges
            // 1 to 3 are coloured and badges 4 and 5 are set to gone.
            if (results.size > 1) {
                view2.setVisible()
                val h2 = results[1]
                if (h2.isVictory()) {
                    view2.background = getVictoryDrawable()
                } else if (h2.isTie()) {
                    view2.background = getTieDrawable()
                } else if (h2.isDefeat()) {
                    view2.background = getDefeatDrawable()
                }
                if (results.size > 2) {
                    view3.setVisible()
                    val h3 = results[2]
                    if (h3.isVictory()) {
                        view3.background = getVictoryDrawable()
                    } else if (h3.isTie()) {
                        view3.background = getTieDrawable()
                    } else if (h3.isDefeat()) {
                        view3.background = getDefeatDrawable()
                    }
                    if (results.size > 3) {
                        view4.setVisible()
                        val h4 = results[3]
                        if (h4.isVictory()) {
                            view4.background = getVictoryDrawable()
                        } else if (h4.isTie()) {
                            view4.background = getTieDrawable()
                        } else if (h4.isDefeat()) {
                            view4.background = getDefeatDrawable()
                        }
                        // The fifth badge is the last one drawn, so any further entries in results
                        // are ignored.
                        if (results.size > 4) {
                            view5.setVisible()
                            val h5 = results[4]
                            if (h5.isVictory()) {
                                view5.background = getVictoryDrawable()
                            } else if (h5.isTie()) {
                                view5.background = getTieDrawable()
                            } else if (h5.isDefeat()) {
                                view5.background = getDefeatDrawable()
                            }
                        } else {
                            view5.setGone()
                        }
                    } else {
                        view4.setGone()
                        view5.setGone()
                    }
                } else {
                    view3.setGone()
                    view4.setGone()
                    view5.setGone()
                }
            } else {
                view2.setGone()
                view3.setGone()
                view4.setGone()
                view5.setGone()
            }
        } else {
            view1.setGone()
            view2.setGone()
            view3.setGone()
            view4.setGone()
            view5.setGone()
        }
    }
}
