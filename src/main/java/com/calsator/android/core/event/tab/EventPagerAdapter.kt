/*
 * Builds the tabs of an event screen as one ordered list of PagerItem entries that backs every
 * adapter callback. Overview and players tabs are always present, and forum, stats and lineup tabs
 * are added only when the event qualifies. updateEvent rebinds attached fragments, adds or removes
 * optional tabs as the event changes, and calls notifyDataSetChanged once if the list changed.
 * getItemPosition then reports removed fragments as POSITION_NONE, and the index properties map
 * pager positions back to tab kinds for tracking.
 */
package com.calsator.android.core.event.tab

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter

import com.cyrillrx.logger.Logger
import com.calsator.android.R
import com.calsator.android.core.PagerItem
import com.calsator.android.core.event.tab.lineup.EventTabLineupFragment
import com.calsator.android.core.event.tab.overview.EventTabOverviewFragment
import com.calsator.android.core.event.tab.player.EventTabPlayerFragment
import com.calsator.android.core.event.tab.stats.EventTabStatFragment
import com.calsator.android.data.UserCache
import com.calsator.android.model.ContentHelper
import com.calsator.android.model.FlatEvent
import com.calsator.android.tracking.Page
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull

/**
 * The same arguments bundle is passed to every tab, and event only decides which optional tabs
 * exist at construction.
 */
class EventPagerAdapter(private val context: Context, fm: FragmentManager, private val arguments: Bundle, event: FlatEvent) :
    FragmentPagerAdapter(fm) {

    /**
     * List order is tab order; overview stays at 0 and players at 1 because neither is ever
     * removed.
     */
    private val pagerItems = mutableListOf<PagerItem>()
    private val overviewFragment: EventTabOverviewFragment
    private val overviewItem: PagerItem
    private val playerFragment: EventTabPlayerFragment
    private val playerItem: PagerItem
    /**
     * The forum tab holds a plain Fragment with no event binding.
     */
    private var forumItem: PagerItem? = null

    /**
     * statFragment is kept after its tab is removed, so updateEvent can reuse the same instance
     * when the tab comes back.
     */
    private var statFragment: EventTabStatFragment? = null
    private var statItem: PagerItem? = null

    private var lineupFragment: EventTabLineupFragment? = null
    private var lineupItem: PagerItem? = null

    init {
        overviewFragment = EventTabOverviewFragment()
        overviewItem = PagerItem(context.getString(R.string.title_match_info), overviewFragment, arguments)

        playerFragment = EventTabPlayerFragment()
        val titlePlayers = if (UserCache.isFemaleTeam()) R.string.title_players_f else R.string.title_players
        playerItem = PagerItem(context.getString(titlePlayers), playerFragment, arguments)

        pagerItems.add(overviewItem)
        pagerItems.add(playerItem)

        // Only a positive threadId adds the forum tab.
        if (event.threadId > 0) {
            forumItem = PagerItem(context.getString(R.string.title_forum), Fragment(), arguments)
            pagerItems.add(forumItem!!)
        }

        if (ContentHelper.displayStatTab(event)) {
            statFragment = EventTabStatFragment()
            statItem = PagerItem(context.getString(R.string.title_stats), statFragment!!, arguments)
            pagerItems.add(statItem!!)
        } else {
            statFragment = null
        }

        if (ContentHelper.displayLineupTab(event)) {
            lineupFragment = EventTabLineupFragment()
            lineupItem = PagerItem(context.getString(R.string.title_lineup), lineupFragment!!, arguments)
            pagerItems.add(lineupItem!!)
        } else {
            lineupFragment = null
        }
    }

    override fun getItem(position: Int): Fragment {
        return pagerItems[position].fragment
    }

    override fun getCount(): Int {
        return pagerItems.size
    }

    /**
     * Ids follow the tab kind, not the position, so a cached fragment stays with its kind. For
     * example, with overview, players and lineup, position 2 returns 4, not the forum's 2; lineup
     * falls through to else.
     */
    override fun getItemId(position: Int): Long {
        return when (pagerItems[position]) {
            overviewItem -> 0L
            playerItem -> 1L
            forumItem -> 2L
            statItem -> 3L
            else -> 4L
        }
    }

    override fun getItemPosition(obj: Any): Int {
        // The match is by identity. A fragment still listed reports its current index, e.g. stats
        // moving from 3 to 2 after the forum tab is removed, while a removed one gets
        // POSITION_NONE so the pager destroys it.
        val index = pagerItems.indexOfFirst { it.fragment === obj }
        return if (index >= 0) index else PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pagerItems[position].title
    }

    /** Bind Event */

    fun updateEvent(event: FlatEvent?) {
        // A null event is logged and ignored, leaving tabs unchanged.
        if (event == null) {
            Logger.error(TAG, "Calling updateEvent() with a null event.")
            return
        }

        var changed = false

        // Fragments are bound only while added, since an unattached fragment may have no views
        // yet.
        if (overviewFragment.isAdded) {
            overviewFragment.bind(event)
        }
        if (playerFragment.isAdded) {
            playerFragment.bind(event)
        }

        /* Forum */
        if (event.threadId > 0) {
            if (isNull(forumItem)) {
                forumItem = PagerItem(context.getString(R.string.title_forum), Fragment(), arguments)
                // Inserting at 2 puts the forum right after overview and players, ahead of stats
                // and lineup. Index 2 is always valid because the first two tabs are permanent.
                pagerItems.add(2, forumItem!!)
                changed = true
            }
        } else {
            // forumItem is cleared after removal, so the forum tab can be added again later.
            if (isNotNull(forumItem) && pagerItems.contains(forumItem)) {
                pagerItems.remove(forumItem)
                forumItem = null
                changed = true
            }
        }

        /* Stats */
        if (ContentHelper.displayStatTab(event)) {
            // A fragment that was never created is made fresh. One that exists but whose tab was
            // removed is refreshed and re-requested before a new item is appended. Appending means
            // stats can end up after lineup.
            if (statFragment == null || !pagerItems.contains(statItem)) {
                if (statFragment == null) {
                    statFragment = EventTabStatFragment()
                } else {
                    statFragment!!.refresh(event)
                    statFragment!!.sendRequest()
                }
                statItem = PagerItem(context.getString(R.string.title_stats), statFragment!!, arguments)
                pagerItems.add(statItem!!)
                changed = true
            } else {
                // The tab is already shown, so only the new event is bound.
                statFragment!!.bindEvent(event)
            }
        } else {
            // statItem and statFragment are kept, so the contains check above sees the tab as
            // missing and re-adds it later.
            if (pagerItems.contains(statItem)) {
                pagerItems.remove(statItem!!)
                changed = true
            }
        }

        /* Lineup */
        if (ContentHelper.displayLineupTab(event)) {
            // An existing lineup fragment is reused as is when its tab returns.
            if (lineupFragment == null || !pagerItems.contains(lineupItem)) {
                if (lineupFragment == null) {
                    lineupFragment = EventTabLineupFragment()
                }
                lineupItem = PagerItem(context.getString(R.string.title_lineup), lineupFragment!!, arguments)
                pagerItems.add(lineupItem!!)
                changed = true
            } else {
                lineupFragment!!.bindEvent(event)
            }
        } else {
            if (pagerItems.contains(lineupItem)) {
                pagerItems.remove(lineupItem!!)
                changed = true
            }
        }

        // Notifying once after all three sections avoids several pager refreshes in one update.
        if (changed) {
            this.notifyDataSetChanged()
        }
    }

    fun updateStats(event: FlatEvent?) {
        if (event == null) {
            Logger.error(TAG, "Calling updateStats() with a null event.")
            return
        }

        // Stats are refreshed only if the tab was ever created and is attached; otherwise the call
        // does nothing.
        if (statFragment != null && statFragment!!.isAdded) {
            statFragment!!.refresh(event)
        }
    }

    fun updatePage(position: Int, event: FlatEvent?) {
        if (event == null) {
            Logger.error(TAG, "Calling updatePage() with a null event.")
            return
        }

        // position must lie within 0 until count, or the list lookup throws.
        val pagerItem = pagerItems[position].fragment

        if (pagerItem != null && pagerItem.isAdded) {
            // Only the overview and players tabs are rebound here; other positions are left
            // unchanged.
            if (pagerItem == overviewFragment) {
                overviewFragment.bind(event)
            }
            if (pagerItem == playerFragment) {
                playerFragment.bind(event)
            }
        }
    }

    fun getTrackingPageForSelectedFragment(position: Int): Page {
        // Each branch compares against the current index. Absent tabs yield -1, which never
        // matches a valid position, and the first matching branch wins.
        return when (position) {
            overviewFragmentIndex -> Page.EVENT_TAB_INFO
            playersFragmentIndex -> Page.EVENT_TAB_PLAYERS
            forumFragmentIndex -> Page.EVENT_TAB_FORUM
            statsFragmentIndex -> Page.EVENT_TAB_STATS
            lineupFragmentIndex -> Page.EVENT_TAB_LINEUP
            else -> Page.EVENT
        }
    }


    /**
     * These indices are recomputed from the live list on every read, so they follow inserts and
     * removals.
     */
    val overviewFragmentIndex: Int
        get() = pagerItems.indexOf(overviewItem)

    val playersFragmentIndex: Int
        get() = pagerItems.indexOf(playerItem)

    /**
     * When forumItem is null, indexOf returns -1 because the list never holds null.
     */
    val forumFragmentIndex: Int
        get() = pagerItems.indexOf(forumItem)

    val statsFragmentIndex: Int
        get() = if (pagerItems.contains(statItem)) {
            pagerItems.indexOf(statItem)
        } else {
            -1
        }

    val lineupFragmentIndex: Int
        get() = if (pagerItems.contains(lineupItem)) {
            pagerItems.indexOf(lineupItem)
        } else {
            -1
        }

    companion object {
        /**
         * Tag used for the Logger error messages above.
         */
        private val TAG = "EventPagerAdapter"
    }
}
