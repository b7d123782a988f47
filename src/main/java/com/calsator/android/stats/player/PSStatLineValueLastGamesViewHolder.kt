/*
 * Draws a row cell holding up to five result markers, one per entry of a team ranking history,
 * each a rounded block colored for win, draw or defeat. bind first sets the row background from
 * the selection flag, then checks the list size in nested steps: entry i fills marker view i+1,
 * and every marker past the list's end is hidden. Each marker gets its own drawable, built by
 * getBaseDrawable and then given its result color.
 */
package com.calsator.android.stats.player

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

import com.calsator.android.R
import com.calsator.android.data.ws.response.TeamRankingHistory
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.setBackgroundColorRes

class PSStatLineValueLastGamesViewHolder(itemView: View) :
    PSStatLineValueViewHolder(itemView) {

    /**
     * view1 to view5 show entries 0 to 4 of the list, in that order.
     */
    private val view1: View = itemView.findViewById(R.id.fake_view_1)
    private val view2: View = itemView.findViewById(R.id.fake_view_2)
    private val view3: View = itemView.findViewById(R.id.view_3)
    private val view4: View = itemView.findViewById(R.id.view_4)
    private val view5: View = itemView.findViewById(R.id.view_5)

    /**
     * Builds a new drawable on each call, so every marker owns its own instance and setColor on
     * one marker never changes another. The 10 dp radius is converted to pixels with the current
     * display metrics.
     */
    private fun getBaseDrawable(): GradientDrawable = GradientDrawable().apply {
        cornerRadius = convertDPtoPx(
            10,
            itemView.context
                .resources
                .displayMetrics
        ).toFloat()
    }

    /**
     * The win, draw and defeat variants differ only in the color they apply over the shared base
     * shape.
     */
    private fun getVictoryDrawable(): Drawable = getBaseDrawable().apply {
        setColor(itemView.context.color(R.color.game_results_stats_win))
    }

    private fun getTieDrawable(): Drawable = getBaseDrawable().apply {
        setColor(itemView.context.color(R.color.game_results_stats_draw))
    }

    private fun getDefeatDrawable(): Drawable = getBaseDrawable().apply {
        setColor(itemView.context.color(R.color.game_results_stats_defeat))
    }

    /**
     * Holders are recycled, so every branch below sets visibility for all five markers and never
     * relies on what an earlier bind left.
     */
    fun bind(stats: List<TeamRankingHistory>?, isLineSelected: Boolean) {
        // The background is reset on every bind so a recycled holder does not keep an old
        // highlight.
        itemView.setBackgroundColorRes(if (isLineSelected) R.color.team_ranking_values_selected else R.color.white)

        // A null list and an empty list are treated alike: all five markers are hidden.
        if (!stats.isNullOrEmpty()) {
            view1.setVisible()
            stats[0].let {
                when {
                    // The checks run in order victory, tie, defeat. If an entry matches none of
                    // them, the marker is shown but keeps the background it already had, which may
                    // come from an earlier bind.
                    it.isVictory() -> view1.background = getVictoryDrawable()
                    it.isTie() -> view1.background = getTieDrawable()
                    it.isDefeat() -> view1.background = getDefeatDrawable()
                }
            }

            // Example: with three entries, markers 1 to 3 are colored here and in the nested
            // blocks, and the else branches below hide markers 4 and 5.
            if (stats.size > 1) {
                view2.setVisible()
                stats[1].let {
                    when {
                        it.isVictory() -> view2.background = getVictoryDrawable()
                        it.isTie() -> view2.background = getTieDrawable()
                        it.isDefeat() -> view2.background = getDefeatDrawable()
                    }
                }

                if (stats.size > 2) {
                    view3.setVisible()
                    stats[2].let {
                        when {
                            it.isVictory() -> view3.background = getVictoryDrawable()
                            it.isTie() -> view3.background = getTieDrawable()
                            it.isDefeat() -> view3.background = getDefeatDrawable()
                        }
                    }

                    if (stats.size > 3) {
                        view4.setVisible()
                        stats[3].let {
                            when {
                                it.isVictory() -> view4.background = getVictoryDrawable()
                                it.isTie() -> view4.background = getTieDrawable()
                                it.isDefeat() -> view4.background = getDefeatDrawable()
                            }
                        }

                        // With more than five entries, only the first five are drawn and the rest
                        // are ignored.
                        if (stats.size > 4) {
                            view5.setVisible()
                            stats[4].let {
                                when {
                                    it.isVictory() -> view5.background = getVictoryDrawable()
                                    it.isTie() -> view5.background = getTieDrawable()
                                    it.isDefeat() -> view5.background = getDefeatDrawable()
                                }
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
            // Gone removes the markers from the layout, so an empty row takes no space for them.
            view1.setGone()
            view2.setGone()
            view3.setGone()
            view4.setGone()
            view5.setGone()
        }
    }
}
