/*
 * Builds a vertical list of one stats table row, a divider, one legend line per header and a
 * closing divider, and keeps the table's horizontal scroll in step with another scrolling view.
 * populate rebuilds the list and redraws it. onCreateViewHolder remembers the table row's scroll
 * view and attaches scrollListener to it, which forwards each change of position to onScroll as a
 * delta. onScrolled applies a delta from outside to that same view, with the listener detached so
 * the move does not echo back out. Both paths share lastScrolledPosition.
 */
package com.calsator.android.stats.player

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.SeasonPlayerStatsContainer
import com.calsator.android.data.ws.response.SeasonPlayerStatsResponse
import com.calsator.android.widget.ListanableHorizontalScrollview

/**
 * Vertical list: the player stats table, then one legend line per header ("name : description")
 * between dividers. Horizontal scrolls of the table are reported through onScroll as deltas.
 */
class PlayersStatsMainAdapter(
    val onScroll: (dx: Int) -> Unit,
) : RecyclerView.Adapter<PSViewHolder>() {

    private val wrappers = mutableListOf<PlayerStatsWrapper>()

    /**
     * The scroll view of the most recently created table row, so header scrolls can be applied to it.
     */
    var horizontalScrollview: ListanableHorizontalScrollview? = null
    /**
     * -1 means no scroll has been seen yet; otherwise it holds the last x that was reported or
     * applied, so a callback at that x is not forwarded again.
     */
    private var lastScrolledPosition = -1

    private val scrollListener = object : ListanableHorizontalScrollview.OnScrollChangedListener {
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            // Forwards only a changed x: moving from 40 to 100 sends 60, and a second callback at
            // 100 sends nothing.
            if (lastScrolledPosition == -1 || lastScrolledPosition != l) {
                onScroll(l - oldl)
                lastScrolledPosition = l
            }
        }
    }

    /**
     * Does nothing until a table row has been created. The listener is removed before scrollBy and
     * restored after it; without that, the move would come back through onScroll and bounce
     * between the two views. Recording scrollX makes the next callback at that position be
     * skipped.
     */
    fun onScrolled(dx: Int) {
        horizontalScrollview?.let {
            it.scrollListener = null
            it.scrollBy(dx, 0)
            lastScrolledPosition = it.scrollX
            it.scrollListener = scrollListener
        }
    }

    /**
     * For a response with 3 headers this yields 6 rows: table, divider, three legend lines,
     * divider.
     */
    fun populate(container: SeasonPlayerStatsContainer) {
        wrappers.clear()
        wrappers.add(PlayerStatsWrapper(type = TYPE_MAIN, data = container.response))
        wrappers.add(PlayerStatsWrapper(type = TYPE_DIVIDER))
        container.response.headers.forEach {
            wrappers.add(PlayerStatsWrapper(type = TYPE_BOTTOM_LINE, text = "${it.name} : ${it.description}"))
        }
        wrappers.add(PlayerStatsWrapper(type = TYPE_DIVIDER))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = wrappers.size

    override fun getItemViewType(position: Int): Int = wrappers[position].type

    override fun onBindViewHolder(holder: PSViewHolder, position: Int) {
        // Divider holders need no binding, and a main row whose data is not a
        // SeasonPlayerStatsResponse is left unbound.
        when (holder) {
            is PSMainViewHolder -> (wrappers[position].data as? SeasonPlayerStatsResponse)?.let { holder.bind(it) }
            is PSBottomLineViewHolder -> holder.bind(wrappers[position].text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PSViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Each new table row replaces horizontalScrollview, so later onScrolled calls move
            // only the newest row.
            TYPE_MAIN -> PSMainViewHolder(inflater.inflate(R.layout.item_team_ranking_main, parent, false)).apply {
                horizontalScrollview = scrollView
                horizontalScrollview?.scrollListener = scrollListener
            }
            TYPE_BOTTOM_LINE -> PSBottomLineViewHolder(inflater.inflate(R.layout.item_team_ranking_bottom_line, parent, false))
            else -> PSDividerViewHolder(inflater.inflate(R.layout.item_team_ranking_divider, parent, false))
        }
    }

    /**
     * Codes stored in each wrapper and returned by getItemViewType; onCreateViewHolder treats any
     * other value as a divider.
     */
    companion object {
        private const val TYPE_MAIN = 0
        private const val TYPE_BOTTOM_LINE = 1
        private const val TYPE_DIVIDER = 2
    }
}
