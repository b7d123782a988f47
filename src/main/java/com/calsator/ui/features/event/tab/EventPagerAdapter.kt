/*
 * Builds the tab pages for an event screen: overview and attendees are always present, and forum,
 * stats and lineup tabs are added depending on the event. The pagerItems list holds the order,
 * titles and fragments of the tabs, and getCount, getItem, getPageTitle and the index getters all
 * read from it. updateEvent later adds or removes optional tabs in that list and then calls
 * notifyDataSetChanged. getItemId and getItemPosition let the pager keep existing fragments and
 * drop removed ones. Tab fragments are kept in fields so that new event data can be pushed into
 * them later.
 */
package com.calsator.ui.features.event.tab

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Event
import com.calsator.ui.core.notifiers.Logger
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.utils.ContentHelper
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.features.event.tab.lineup.EventTabLineupFragment
import com.calsator.ui.features.event.tab.overview.EventTabOverviewFragment
import com.calsator.ui.features.event.tab.player.EventTabAttendeesFragment
import com.calsator.ui.features.event.tab.stats.EventTabStatsFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the resumed
 * state.
 */
class EventPagerAdapter(private val context: Context, fm: FragmentManager, private val arguments: Bundle, event: Event) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pagerItems: ArrayList<PagerItem> = ArrayList()
    private val overviewFragment = EventTabOverviewFragment()
    private val overviewItem: PagerItem = PagerItem(context.getString(R.string.event_tab_overview_tab_title), overviewFragment, arguments)
    private val playerFragment = EventTabAttendeesFragment()
    /**
     * The women's attendees title is chosen once, at construction, and updateEvent never rebuilds
     * this item.
     */
    private val playerItem: PagerItem =
        PagerItem(if (UserDataManager.currentTeamIsFemaleTeam()) context.getString(R.string.event_tab_attendees_women_tab_title)
        else context.getString(R.string.event_tab_attendees_tab_title), playerFragment, arguments)
    private var forumItem: PagerItem? = null

    private var statFragment: EventTabStatsFragment? = null
    private var statItem: PagerItem? = null
    private var lineupFragment: EventTabLineupFragment? = null
    private var lineupItem: PagerItem? = null

    init {
        pagerItems.add(overviewItem)
        pagerItems.add(playerItem)
        // A forum tab exists only for a positive threadId. Its page is an empty Fragment instance.
        if (event.threadId > 0) {
            forumItem = PagerItem(context.getString(R.string.event_tab_forum_tab_title), Fragment(), arguments)
            pagerItems.add(forumItem!!)
        }

        // statFragment stays null when the tab is hidden, and updateEvent creates it if the tab
        // appears later.
        statFragment = if (ContentHelper.displayStatTab(event)) {
            val fragment = EventTabStatsFragment()
            statItem = PagerItem(context.getString(R.string.tab_stat_available), fragment, arguments)
            pagerItems.add(statItem!!)
            fragment
        } else {
            null
        }

        // After init the order is overview, attendees, forum, stats, lineup. The inserts in
        // updateEvent keep this same order.
        lineupFragment = if (ContentHelper.displayLineupTab(event)) {
            val fragment = EventTabLineupFragment()
            lineupItem = PagerItem(context.getString(R.string.event_tab_lineup_tab_title), fragment, arguments)
            pagerItems.add(lineupItem!!)
            fragment
        } else {
            null
        }

    }

    fun displayLineup() {
        if (lineupFragment != null) {
            lineupFragment!!.display()
        }
    }

    override fun getCount(): Int = pagerItems.size

    /**
     * indexOf(null) returns -1 when there is no forum tab.
     */
    fun getForumFragmentIndex(): Int = pagerItems.indexOf(forumItem)

    override fun getItem(position: Int): Fragment {
        return pagerItems[position].fragment
    }

    /**
     * Each tab kind gets a fixed id, and FragmentPagerAdapter tags the fragments it keeps by this
     * id. So when a new forum tab moves stats from position 2 to 3, the stats fragment keeps id 3
     * and is reused as it is.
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
     * Fragments are matched by identity. A fragment whose tab was removed gets POSITION_NONE, so
     * the pager discards its page on notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        val index = pagerItems.indexOfFirst { it.fragment === `object` }
        return if (index >= 0) index else POSITION_NONE
    }

    /**
     * The contains check makes an absent or removed lineup tab return -1.
     */
    fun getLineupFragmentIndex(): Int = if (pagerItems.contains(lineupItem)) pagerItems.indexOf(lineupItem) else -1
    fun getOverviewFragmentIndex(): Int = pagerItems.indexOf(overviewItem)

    override fun getPageTitle(position: Int): CharSequence {
        return pagerItems[position].title
    }

    fun getPlayersFragmentIndex(): Int = pagerItems.indexOf(playerItem)

    fun getStatsFragmentIndex(): Int = if (pagerItems.contains(statItem)) pagerItems.indexOf(statItem) else -1

    /**
     * Branches are tried in order, and an absent tab's index of -1 never equals a real position.
     * Example: with tabs overview, attendees, stats, position 2 gives EVENT_TAB_STATS, while forum
     * and lineup both give -1.
     */
    fun getTrackingPageForSelectedFragment(position: Int): Page? = when (position) {
        getOverviewFragmentIndex() -> Page.EVENT_TAB_INFORMATION
        getPlayersFragmentIndex() -> Page.EVENT_TAB_ATTENDEES
        getForumFragmentIndex() -> Page.EVENT_TAB_FORUM
        getStatsFragmentIndex() -> Page.EVENT_TAB_STATS
        getLineupFragmentIndex() -> Page.EVENT_TAB_LINEUP
        else -> null
    }

    fun setLineupRequestAsDone() {
        if (lineupFragment != null) {
            lineupFragment!!.setRequestDone(true)
        }
    }

    /**
     * First rebinds the overview, then brings each optional tab's presence in line with the event.
     * The pager is notified only when the tab list changed.
     */
    fun updateEvent(event: Event?) {
        if (event == null) {
            Logger.error(TAG, "Calling updateEvent() with a null event.")
            return
        }

        var notify = false
        if (overviewFragment.isAdded) {
            overviewFragment.bind(event)
        }

        if (event.threadId > 0) {
            // The forum tab goes back at index 2, after overview and attendees.
            if (isNull(forumItem)) {
                notify = true
                forumItem = PagerItem(context.getString(R.string.event_tab_forum_tab_title), Fragment(), arguments)
                // The forum tab sits right after the overview and attendees tabs
                forumItem?.let { pagerItems.add(2, it) }
            }
        } else {
            if (isNotNull(forumItem) && pagerItems.contains(forumItem)) {
                notify = true
                pagerItems.remove(forumItem)
                forumItem = null
            }
        }

        if (ContentHelper.displayStatTab(event)) {
            // This branch covers a new stats tab and also one that was removed earlier and keeps
            // its fragment. Each time, a fresh PagerItem wraps the fragment.
            if (statFragment == null || !pagerItems.contains(statItem)) {
                if (statFragment == null) {
                    statFragment = EventTabStatsFragment()
                } else {
                    statFragment?.updateEvent(event)
                }
                statItem = PagerItem(context.getString(R.string.tab_stat_available), statFragment, arguments)
                // The stats tab is inserted before lineup if lineup is present. Example: with
                // [overview, attendees, lineup], stats goes to index 2 and lineup moves to 3.
                pagerItems.add(if (pagerItems.contains(lineupItem)) pagerItems.indexOf(lineupItem) else pagerItems.size, statItem!!)
                notify = true
            } else {
                statFragment?.updateEvent(event)
            }
        } else {
            if (pagerItems.contains(statItem)) {
                notify = true
                pagerItems.remove(statItem)
            }
        }
        // Lineup changes call notifyDataSetChanged and return at once, which also covers any forum
        // or stats change made above.
        if (ContentHelper.displayLineupTab(event)) {
            if (lineupFragment == null || !pagerItems.contains(lineupItem)) {
                if (lineupFragment == null) {
                    lineupFragment = EventTabLineupFragment()
                }
                lineupItem = PagerItem(context.getString(R.string.event_tab_lineup_tab_title), lineupFragment, arguments)
                pagerItems.add(lineupItem!!)
                notifyDataSetChanged()
                return
            } else {
                // A lineup tab that is already shown just gets the new event.
                lineupFragment!!.bindEvent(event)
            }
        } else {
            if (pagerItems.contains(lineupItem)) {
                pagerItems.remove(lineupItem)
                notifyDataSetChanged()
                return
            }
        }

        if (!notify) {
            return
        }
        notifyDataSetChanged()
    }

    fun updatePage(position: Int, event: Event?) {
        if (event == null) {
            Logger.error(TAG, "Calling updatePage() with a null event.")
            return
        }

        // The position must be a valid index into pagerItems. Only the overview fragment is
        // rebound here, and only once it is added.
        val fragment = pagerItems[position].fragment
        if (fragment != null && fragment.isAdded) {
            if (fragment == overviewFragment) {
                overviewFragment.bind(event)
            }
        }
    }

    fun updateStats(event: Event?) {
        if (event == null) {
            Logger.error(TAG, "Calling updateStats() with a null event.")
            return
        }
        val fragment = statFragment
        if (fragment != null && fragment.isAdded) {
            // This runs only when the stats fragment exists and is attached. It passes true as the
            // second argument.
            statFragment?.updateEvent(event, true)
        }
    }

    companion object {
        /**
         * TAG is the tag passed to Logger.error for null-event calls.
         */
        private val TAG = EventPagerAdapter::class.java.simpleName
    }
}
