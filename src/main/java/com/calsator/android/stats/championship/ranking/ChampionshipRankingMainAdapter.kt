/*
 * Builds the vertical ranking list from one SeasonTeamRanking. populate flattens it into typed
 * wrappers, and the view type chooses which holder and layout each row gets. The single main row
 * contains a horizontal scroll view. The adapter keeps a reference to it, reports its scroll
 * deltas through onScroll, and moves it by deltas received from outside through onScrolled.
 * lastScrolledPosition records the offset set by code so that move is not reported back.
 */
package com.calsator.android.stats.championship.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.SeasonTeamRanking
import com.calsator.android.widget.ListanableHorizontalScrollview

class ChampionshipRankingMainAdapter(
    val onScroll: (dx: Int) -> Unit,
) : RecyclerView.Adapter<ChampionshipRankingViewHolder>() {

    // region Internal

    private val wrappers = mutableListOf<ChampionshipRankingWrapper>()
    /**
     * Points at the scroll view of the most recently created main holder; while it is null,
     * onScrolled does nothing.
     */
    private var horizontalScrollview: ListanableHorizontalScrollview? = null
    /**
     * Last horizontal offset seen or set, -1 before any scroll.
     */
    private var lastScrolledPosition = -1

    override fun getItemCount(): Int = wrappers.size

    override fun getItemViewType(position: Int): Int {
        return wrappers[position].type
    }

    // endregion

    // region Scroll

    private val scrollListener = object : ListanableHorizontalScrollview.OnScrollChangedListener {
        // Forwards l - oldl only when the offset differs from the recorded one. For example, after
        // onScrolled moves the view to scrollX 30, a change arriving with l = 30 is not reported
        // again.
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            if (lastScrolledPosition == -1 || lastScrolledPosition != l) {
                onScroll(l - oldl)
                lastScrolledPosition = l
            }
        }
    }

    fun onScrolled(dx: Int) {
        horizontalScrollview?.let {
            // The listener is detached during scrollBy and the resulting scrollX is recorded, so
            // this move is not echoed back to the header.
            it.scrollListener = null
            it.scrollBy(dx, 0)
            lastScrolledPosition = it.scrollX
            it.scrollListener = scrollListener
        }
    }

    // endregion

    // region Actions

    fun populate(ranking: SeasonTeamRanking) {
        // Row order is main, divider, one bottom line per header, divider, footer, divider. Two
        // headers give seven rows, with positions 2 and 3 as the legend lines; no headers give
        // five.
        wrappers.clear()
        wrappers.add(
            ChampionshipRankingWrapper(
                type = TYPE_MAIN,
                data = ranking,
            )
        )
        wrappers.add(
            ChampionshipRankingWrapper(
                type = TYPE_DIVIDER,
            )
        )
        ranking.headers.forEach {
            wrappers.add(
                ChampionshipRankingWrapper(
                    type = TYPE_BOTTOM_LINE,
                    text = "${it.name} : ${it.description}",
                )
            )
        }
        wrappers.add(
            ChampionshipRankingWrapper(
                type = TYPE_DIVIDER,
            )
        )
        wrappers.add(
            ChampionshipRankingWrapper(
                type = TYPE_FOOTER,
            )
        )
        wrappers.add(
            ChampionshipRankingWrapper(
                type = TYPE_DIVIDER,
            )
        )
        notifyDataSetChanged()
    }

    // endregion

    // region Lifecycle

    override fun onBindViewHolder(holder: ChampionshipRankingViewHolder, position: Int) {
        // Divider and footer rows are not bound, and the main row is bound only when its data is a
        // SeasonTeamRanking.
        if (holder is ChampionshipRankingMainViewHolder) {
            (wrappers[position].data as? SeasonTeamRanking?)?.let {
                holder.bind(it)
            }
        } else if (holder is ChampionshipRankingBottomLineViewHolder) {
            holder.bind(wrappers[position].text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChampionshipRankingViewHolder {
        val holder = when (viewType) {
            TYPE_MAIN -> {
                ChampionshipRankingMainViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_team_ranking_main, parent, false))
                    .apply {
                        // Each new main holder replaces the stored scroll view and attaches the
                        // shared listener to it.
                        horizontalScrollview = scrollView
                        horizontalScrollview?.scrollListener = scrollListener
                    }
            }
            TYPE_BOTTOM_LINE -> {
                ChampionshipRankingBottomLineViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_team_ranking_bottom_line, parent, false))
            }
            TYPE_FOOTER -> {
                ChampionshipRankingFooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_team_ranking_footer, parent, false))
            }
            else -> {
                // Any other view type, TYPE_DIVIDER included, falls back to the divider layout.
                ChampionshipRankingDividerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_team_ranking_divider, parent, false))
            }
        }
        return holder
    }

    // endregion

    companion object {
        private const val TYPE_MAIN = 0
        private const val TYPE_BOTTOM_LINE = 1
        private const val TYPE_DIVIDER = 2
        private const val TYPE_FOOTER = 3
    }

}
