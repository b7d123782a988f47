/*
 * Supplies the tabs of an event screen to a ViewPager: overview and players tabs always, then
 * forum, stats and lineup tabs depending on the event. The init block builds the starting list in
 * pagerItems from the constructor's event. Later, updateEvent rebinds attached fragments, inserts
 * or removes optional tabs, and calls notifyDataSetChanged once if the list changed. getItemId and
 * getItemPosition keep each tab tied to its own fragment as tabs shift, and the index getters map
 * positions back to tabs for tracking. Stats and lineup fragments are created once and reused
 * across removal and re-adding.
 */
package com.calsator.android.event.tab

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.calsator.android.R
import com.calsator.android.common.ContentHelper
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.tab.lineup.EventTabLineupFragment
import com.calsator.android.event.tab.overview.EventTabOverviewFragment
import com.calsator.android.event.tab.player.EventTabPlayerFragment
import com.calsator.android.event.tab.stats.EventTabStatsFragment
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.notifier.Logger

class EventPagerAdapter(
        private val context: Context,
        fm: FragmentManager,
        private val arguments: Bundle,
        event: FlatEvent) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Ordered list behind every position-based method; its order is the tab order shown.
     */
    private val pagerItems: MutableList<PagerItem> = ArrayList()
    private val overviewFragment: EventTabOverviewFragment
    private val overviewItem: PagerItem
    private val playerFragment = EventTabPlayerFragment()
    private val playerItem: PagerItem
    /**
     * Stats and lineup fields stay null until their tab is first shown. After removal the fragment
     * and item are kept, so contains checks, not null checks, tell whether the tab is visible.
     */
    private var statFragment: EventTabStatsFragment? = null
    private var statItem: PagerItem? = null
    private var forumItem: PagerItem? = null
    private var lineupFragment: EventTabLineupFragment? = null
    private var lineupItem: PagerItem? = null

    /**
     * Does nothing when the lineup tab was never created.
     */
    fun displayLineup() {
        lineupFragment?.display()
    }

    override fun getCount(): Int {
        return pagerItems.size
    }

    override fun getItem(position: Int): Fragment {
        return pagerItems[position].fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pagerItems[position].title
    }

    /**
     * Gives each tab kind a fixed id, which FragmentPagerAdapter uses to tag and find its
     * fragment, so a tab keeps its fragment when others are inserted before it. For example, with
     * no forum tab the stats tab sits at position 2 but still gets id 3. A null forumItem never
     * matches, since list entries are non-null.
     */
    override fun getItemId(position: Int): Long {
        return when (pagerItems[position]) {
            overviewItem -> 0L
            playerItem -> 1L
            forumItem -> 2L
            statItem -> 3L
            lineupItem -> 4L
            else -> position.toLong()
        }
    }

    /**
     * Returning POSITION_NONE for a fragment no longer in the list makes the pager drop its page
     * after notifyDataSetChanged. A found fragment reports its current index, which may have
     * moved.
     */
    override fun getItemPosition(`object`: Any): Int {
        val index = pagerItems.indexOfFirst { it.fragment === `object` }
        return if (index >= 0) index else PagerAdapter.POSITION_NONE
    }

    /**
     * indexOf returns -1 for a null or absent item, so each index getter yields -1 when its tab is
     * not shown.
     */
    val forumFragmentIndex: Int
        get() = pagerItems.indexOf(forumItem)

    val statsFragmentIndex: Int
        get() = if (pagerItems.contains(statItem)) {
            pagerItems.indexOf(statItem)
        } else -1

    val lineupFragmentIndex: Int
        get() = if (pagerItems.contains(lineupItem)) {
            pagerItems.indexOf(lineupItem)
        } else -1

    val overviewFragmentIndex: Int
        get() = pagerItems.indexOf(overviewItem)

    val playersFragmentIndex: Int
        get() = pagerItems.indexOf(playerItem)

    /**
     * Branches are tried in order. Absent tabs give -1, which never equals a real position, so an
     * unmatched position yields null.
     */
    fun getTrackingPageForSelectedFragment(position: Int): Page? {
        return when (position) {
            overviewFragmentIndex -> Page.EVENT_TAB_INFORMATION
            playersFragmentIndex -> Page.EVENT_TAB_ATTENDEES
            forumFragmentIndex -> Page.EVENT_TAB_FORUM
            statsFragmentIndex -> Page.EVENT_TAB_STATS
            lineupFragmentIndex -> Page.EVENT_TAB_LINEUP
            else -> null
        }
    }

    fun setLineupRequestAsDone() {
        lineupFragment?.requestDone = true
    }

    /**
     * Returns early on null without touching tabs. Each bind is guarded by isAdded, so only
     * attached fragments are rebound. All list changes are collected in reloadDataset so the pager
     * is told once.
     */
    fun updateEvent(event: FlatEvent?) {
        var reloadDataset = false
        if (event == null) {
            Logger.error(TAG, "Calling updateEvent() with a null event.")
            return
        }
        if (overviewFragment.isAdded) {
            overviewFragment.bind(event)
        }
        if (playerFragment.isAdded) {
            playerFragment.bind(event)
        }
        if (event.threadId > 0) {
            if (isNull(forumItem)) {
                // The forum tab uses a bare Fragment instance.
                forumItem = PagerItem(context.getString(R.string.title_forum), Fragment(), arguments)
                // The forum tab sits right after the overview and players tabs
                pagerItems.add(2, forumItem!!)
                // The forum item is cleared after removal, so a later positive threadId
                // re-adds the tab.
                reloadDataset = true
            }
        } else if (forumItem.isNotNull && pagerItems.contains(forumItem)) {
            pagerItems.remove(forumItem)
            forumItem = null
            reloadDataset = true
        }
        // Stats is handled before lineup so a new stats tab can be inserted ahead of a lineup tab
        // already present. A newly created stats fragment gets no updateEvent call here; only a
        // reused one does.
        if (ContentHelper.displayStatTab(event)) {
            // Re-adding after removal reuses the existing fragment but wraps it in a new
            // PagerItem, placed before the lineup tab if present, else last.
            if (statFragment == null || !pagerItems.contains(statItem)) {
                if (statFragment == null) {
                    statFragment = EventTabStatsFragment()
                } else {
                    statFragment?.updateEvent(event)
                }
                statItem = PagerItem(context.getString(R.string.title_stats), statFragment, arguments)
                // E.g. tabs [overview, players, lineup] give index 2, yielding [overview, players,
                // stats, lineup].
                pagerItems.add(if (pagerItems.contains(lineupItem)) pagerItems.indexOf(lineupItem) else pagerItems.size, statItem!!)
                reloadDataset = true
            } else {
                statFragment?.updateEvent(event)
            }
        } else {
            // Removal keeps statItem and statFragment, which the re-add branch above relies on.
            if (pagerItems.contains(statItem)) {
                pagerItems.remove(statItem)
                reloadDataset = true
            }
        }
        if (ContentHelper.displayLineupTab(event)) {
            // A lineup tab always goes last, after any stats tab. A reused fragment is wrapped in
            // a new item here, while bindEvent runs only when the tab was already showing.
            if (lineupFragment == null || !pagerItems.contains(lineupItem)) {
                if (lineupFragment == null) {
                    lineupFragment = EventTabLineupFragment()
                }
                lineupItem = PagerItem(context.getString(R.string.title_lineup), lineupFragment, arguments)
                pagerItems.add(lineupItem!!)
                reloadDataset = true
            } else {
                lineupFragment!!.bindEvent(event)
            }
        } else {
            if (pagerItems.contains(lineupItem)) {
                pagerItems.remove(lineupItem)
                reloadDataset = true
            }
        }
        if (reloadDataset) {
            notifyDataSetChanged()
        }
    }

    /**
     * Rebinds only the overview or players tab at position; other tabs, and fragments not yet
     * attached, are left alone. position must be within pagerItems.
     */
    fun updatePage(position: Int, event: FlatEvent?) {
        if (event == null) {
            Logger.error(TAG, "Calling updatePage() with a null event.")
            return
        }
        val f = pagerItems[position].fragment
        if (f == null || !f.isAdded) {
            return
        }
        if (f == overviewFragment) {
            overviewFragment.bind(event)
        }
        if (f == playerFragment) {
            playerFragment.bind(event)
        }
    }

    fun updateStats(event: FlatEvent?) {
        if (event == null) {
            Logger.error(TAG, "Calling updateStats() with a null event.")
            return
        }
        // Skips a stats fragment that is absent or not attached.
        if (statFragment == null || !statFragment!!.isAdded) {
            return
        }
        statFragment?.updateEvent(event, true)
    }

    companion object {
        private val TAG = EventPagerAdapter::class.java.simpleName
    }

    /**
     * Runs after the property initializers above, so pagerItems and playerFragment already exist.
     * Tabs are appended in the fixed order overview, players, forum, stats, lineup, the same order
     * updateEvent keeps when inserting.
     */
    init {
        overviewFragment = EventTabOverviewFragment()
        overviewItem = PagerItem(context.getString(R.string.title_match_info), overviewFragment, arguments)
        pagerItems.add(overviewItem)
        // The players title string depends on UserDataManager.currentTeamIsFemaleTeam().
        playerItem = PagerItem(context.getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.title_players_f else R.string.title_players), playerFragment, arguments)
        pagerItems.add(playerItem)
        if (event.threadId > 0) {
            forumItem = PagerItem(context.getString(R.string.title_forum), Fragment(), arguments)
            pagerItems.add(forumItem!!)
        }
        if (ContentHelper.displayStatTab(event)) {
            statFragment = EventTabStatsFragment()
            statItem = PagerItem(context.getString(R.string.title_stats), statFragment, arguments)
            pagerItems.add(statItem!!)
        } else {
            statFragment = null
        }
        if (ContentHelper.displayLineupTab(event)) {
            lineupFragment = EventTabLineupFragment()
            lineupItem = PagerItem(context.getString(R.string.title_lineup), lineupFragment, arguments)
            pagerItems.add(lineupItem!!)
        } else {
            lineupFragment = null
        }
    }
}
