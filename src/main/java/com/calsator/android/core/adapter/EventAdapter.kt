/*
 * Feeds a RecyclerView with agenda rows held in wrappers: section headers, events, loader rows for
 * paging and at most one calendar ad row. populate is the main entry point. It builds rows from a
 * web response with createWrappers, then either inserts them with range notifications or, on an
 * INIT load over existing rows, swaps the whole list through a DiffUtil pass. After each list
 * change the loader rows are matched to prevPage and nextPage, and populate places the current ad
 * again. primaryEvent and oldPrimaryEventPos track the upcoming-events header so callers learn
 * when the scroll target has moved.
 */
package com.calsator.android.core.adapter

import android.app.Activity
import android.content.res.Resources
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.calsator.android.R
import com.calsator.android.ad.CalendarAdsManager
import com.calsator.android.core.OnEventCardClickListener
import com.calsator.android.core.adapter.viewholder.CalendarAdsViewHolder
import com.calsator.android.core.adapter.viewholder.EmptyViewHolder
import com.calsator.android.core.adapter.viewholder.EventViewHolder
import com.calsator.android.core.adapter.viewholder.HeaderV2ViewHolder
import com.calsator.android.core.adapter.viewholder.HeaderViewHolder
import com.calsator.android.core.event.EventItemType
import com.calsator.android.data.db.TableAgenda
import com.calsator.android.model.EventWrapper
import com.calsator.android.model.FlatEvent
import com.calsator.android.ws.LoadingType
import com.calsator.android.ws.model.Event
import com.calsator.android.ws.model.Pager
import com.calsator.android.ws.response.EventsResponse

class EventAdapter(private val onEventClickListener: OnEventCardClickListener, private val resources: Resources) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), EventItemType {

    /**
     * Last response read from TableAgenda by initWithCache; null when nothing was cached for the
     * id.
     */
    var cachedData: EventsResponse? = null
        private set
    /**
     * Paging tokens from the latest response's pager; a null or empty value means there is no page
     * in that direction, which decides whether a loader row is shown.
     */
    var nextPage: String? = null
        private set
    var prevPage: String? = null
        private set
    /**
     * Position from getPrimaryEventPos after the last cache load or diff update, kept so populate
     * can report whether it moved.
     */
    private var oldPrimaryEventPos: Int = -1
    /**
     * The 'to come' section header, or the last row when an INIT load flags no event as next; set
     * to null by clear or an empty cache.
     */
    private var primaryEvent: EventWrapper? = null
    /**
     * Row list behind every adapter callback; each change made to it here is paired with a notify
     * call so the view stays in step.
     */
    val wrappers: MutableList<EventWrapper> = mutableListOf()
    /**
     * Ad bound to the ad row, and that row's insertion index; populate resets the index to -1
     * before placing the ad again.
     */
    private var currentAd: NativeCustomTemplateAd? = null
    private var currentAdIndex: Int = -1

    /**
     * Returns the row just above the primary header so it shows with some context. Example: a
     * header at index 5 gives 4, and one at index 0 gives 0. If primaryEvent is not in the list,
     * indexOf gives -1 and so does this method. With no primary row it returns the last index.
     */
    fun getPrimaryEventPos(): Int {
        if (wrappers.isEmpty()) return -1
        val primary = primaryEvent
                ?: return wrappers.size - 1
        val indexOf = wrappers.indexOf(primary)
        return if (0 < indexOf) indexOf - 1 else indexOf
    }

    // Item types: 1 header, 10 section header, 11 loader, 101 calendar ad, anything else an event
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            10 -> {
                val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_section_header_v2, parent, false)
                HeaderV2ViewHolder(view)
            }
            1 -> HeaderViewHolder(parent, R.layout.item_event_header)
            101 -> CalendarAdsViewHolder(parent)
            11 -> EmptyViewHolder(parent, R.layout.item_loader)
            else -> EventViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EventViewHolder -> holder.bind(wrappers[position].data, onEventClickListener)
            is HeaderViewHolder -> holder.bind(wrappers[position].header)
            is HeaderV2ViewHolder -> holder.bind(wrappers[position].header)
            is CalendarAdsViewHolder -> holder.bind(currentAd!!)
        }
    }

    /**
     * Payloads are ignored, so every partial update rebinds the row in full, the same as the
     * two-argument overload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        when (holder) {
            is EventViewHolder -> holder.bind(wrappers[position].data, onEventClickListener)
            is HeaderViewHolder -> holder.bind(wrappers[position].header)
            is HeaderV2ViewHolder -> holder.bind(wrappers[position].header)
            is CalendarAdsViewHolder -> holder.bind(currentAd!!)
        }
    }

    override fun getItemViewType(position: Int): Int = wrappers[position].itemType

    override fun getItemCount(): Int = wrappers.size

    fun clear() {
        // The count is taken before clearing so the removal notice covers every old row.
        val itemCount = itemCount
        wrappers.clear()
        notifyItemRangeRemoved(0, itemCount)
        primaryEvent = null
    }

    /**
     * When the cache holds nothing for the id, the current rows stay as they are and only
     * primaryEvent is dropped.
     */
    fun initWithCache(activity: Activity, id: Int) {

        cachedData = TableAgenda.readOne(activity, id)

        if (null == cachedData) {
            primaryEvent = null
            return
        }

        // Clearing first leaves wrappers empty, so populate takes the insert path rather than the
        // diff path.
        clear()
        populate(cachedData!!, LoadingType.INIT)
        // Stored so the next diff-based populate compares against the position shown from the
        // cache.
        oldPrimaryEventPos = getPrimaryEventPos()
    }

    fun populate(response: EventsResponse, loadingType: LoadingType): Boolean {

        // Recorded before any change; on the insert path it becomes the return value, so filling
        // an empty list always reports a primary change.
        val firstPopulate = wrappers.isEmpty()
        val primaryEventChange: Boolean
        val flatEvents = createWrappers(response.items, loadingType)

        // Diff path: an INIT load over existing rows replaces the whole list in one step.
        if (!wrappers.isEmpty() && loadingType == LoadingType.INIT) {

            when (loadingType) {
                LoadingType.PREV -> prevPage = response.pager.prev
                LoadingType.NEXT -> nextPage = response.pager.next
                else -> {
                    prevPage = response.pager.prev
                    nextPage = response.pager.next
                }
            }

            // The diff must run before wrappers is cleared, because the callback holds this same
            // list object as its old list.
            val result = DiffUtil.calculateDiff(AgendaDiffCallback(wrappers, flatEvents))
            wrappers.clear()
            wrappers.addAll(flatEvents)

            // Compared with the stored position first, then stored for the next call.
            primaryEventChange = getPrimaryEventPos() != oldPrimaryEventPos
            oldPrimaryEventPos = getPrimaryEventPos()

            // Dispatched only after wrappers holds the new rows, so binds triggered by these
            // notifications read the new data.
            result.dispatchUpdatesTo(this)

            // Rows from createWrappers carry no loaders, so they are added back here.
            updateLoaders()
        } else {
            addEventsToAgenda(response.pager, flatEvents, loadingType)
            primaryEventChange = firstPopulate
        }

        // Display ads
        currentAdIndex = -1
        // Any existing ad row is removed and reinserted at a position computed from the new rows;
        // immediate is true, so no impression is recorded here.
        CalendarAdsManager.currentAd?.let { displayAd(it, true) }

        return primaryEventChange
    }

    private fun createWrappers(events: Array<Event>?, type: LoadingType): List<EventWrapper> {

        val flatEvents = mutableListOf<EventWrapper>()

        // A null items array yields an empty list and leaves primaryEvent untouched.
        events?.let {

            // On non-INIT pages the fallback below never runs, so only an isNext flag can change
            // primaryEvent.
            var assigned = type != LoadingType.INIT

            // Example: an INIT load of three events where the second is flagged next gives
            // finished header, e1, 'to come' header, e2, e3; primaryEvent is the header at index 2
            // and getPrimaryEventPos returns 1.
            if (type == LoadingType.INIT && it.isNotEmpty()) {
                flatEvents.add(EventWrapper(10, resources.getString(R.string.label_finished), null, -1))
            }

            for (event in it) {

                event.isNext?.let { isNext ->
                    if (isNext) {
                        // Each flagged event gets its own header; if several are flagged, the last
                        // one becomes primaryEvent.
                        primaryEvent = EventWrapper(10, resources.getString(R.string.label_to_come), null, -1)
                        flatEvents.add(primaryEvent!!)
                        assigned = true
                    }
                }

                val flatEvent = FlatEvent(event)
                flatEvents.add(EventWrapper(flatEvent))
            }

            // Set the primary event to the last event if all events are already outdated
            if (!assigned && flatEvents.isNotEmpty()) {
                // Here flatEvents contains the event rows, so this is the last event row.
                primaryEvent = flatEvents[flatEvents.size - 1]
            }
        }

        return flatEvents
    }

    private fun addEventsToAgenda(pager: Pager, events: List<EventWrapper>, type: LoadingType) {

        val position: Int

        // Loaders are stripped first so the insert positions below count only real rows.
        removeLoaders()

        when (type) {
            LoadingType.NEXT -> {
                nextPage = pager.next
                position = wrappers.size
            }
            LoadingType.PREV -> {
                prevPage = pager.prev
                // Earlier events go below the first row, which on a list built by an INIT load is
                // the finished header.
                position = 1
            }
            else -> {
                prevPage = pager.prev
                nextPage = pager.next
                position = wrappers.size
            }
        }

        wrappers.addAll(position, events)
        notifyItemRangeInserted(position, events.size)

        updateLoaders()
    }

    private fun removeLoaders() {
        // Each loader is located by indexOf and removed with its own notice, so each notified
        // index matches the list at that moment.
        var loader = wrappers.indexOf(PREV_LOADER)
        if (-1 != loader) {
            wrappers.removeAt(loader)
            notifyItemRemoved(loader)
        }
        loader = wrappers.indexOf(NEXT_LOADER)
        if (-1 != loader) {
            wrappers.removeAt(loader)
            notifyItemRemoved(loader)
        }
    }

    private fun updateLoaders() {

        if (hasPrevPage() && !hasPrevLoader()) {
            // The previous-page loader sits at index 1, below the first row; if the list is empty
            // it goes at index 0.
            val prevLoaderIndex = minOf(1, wrappers.size)
            wrappers.add(prevLoaderIndex, PREV_LOADER)
            notifyItemInserted(prevLoaderIndex)
        } else if (!hasPrevPage() && hasPrevLoader()) {
            val index = wrappers.indexOf(PREV_LOADER)
            wrappers.removeAt(index)
            notifyItemRemoved(index)
        }

        // The next loader is always appended as the last row.
        if (hasNextPage() && !hasNextLoader()) {
            wrappers.add(NEXT_LOADER)
            notifyItemInserted(wrappers.indexOf(NEXT_LOADER))
        } else if (!hasNextPage() && hasNextLoader()) {
            val index = wrappers.indexOf(NEXT_LOADER)
            wrappers.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    private fun hasPrevLoader(): Boolean = wrappers.contains(PREV_LOADER)

    private fun hasNextLoader(): Boolean = wrappers.contains(NEXT_LOADER)

    /**
     * Appends one event row at the very end of wrappers, past any next loader present.
     */
    fun add(event: FlatEvent) {
        wrappers.add(EventWrapper(event))
        notifyItemInserted(itemCount - 1)
    }

    /**
     * An empty token counts as no page, the same as null.
     */
    fun hasPrevPage(): Boolean = !prevPage.isNullOrEmpty()
    fun hasNextPage(): Boolean = !nextPage.isNullOrEmpty()

    fun displayAd(ad: NativeCustomTemplateAd, immediate: Boolean) {
        removeAd()

        // Example: with a section header and four rows, 4 > 3 so the ad is inserted; with two
        // events and no header, 2 is not > 2 and nothing is shown.
        val itemCountLimit = if (wrappers.firstOrNull { it.itemType == 10 } != null) 3 else 2
        if (wrappers.size > itemCountLimit) {

            setAdIndex()

            currentAd = ad
            val ads = EventWrapper(101)
            wrappers.add(currentAdIndex, ads)
            notifyItemInserted(currentAdIndex)

            // Impressions are recorded only for non-immediate placements; populate passes true.
            if (!immediate) {
                ad.recordImpression()
            }
        }
    }


    /**
     * Clears the ad reference, then finds the row by type 101 and removes it with a single notice.
     */
    fun removeAd() {
        currentAd = null

        val adWrapper = wrappers.firstOrNull { it.itemType == 101 }
        adWrapper?.let {
            val adIndex = wrappers.indexOf(adWrapper)
            wrappers.remove(adWrapper)
            notifyItemRemoved(adIndex)
        }
    }

    /**
     * Places the ad just before the first section header, or right after it when that header is
     * the top row; with no header the ad goes at the end. Example: headers at 0 and 4 give index
     * 1.
     */
    private fun setAdIndex() {
        val agendaSectionWrapper = wrappers.firstOrNull { it.itemType == 10 }
        if (agendaSectionWrapper != null) {
            val sectionHeaderIndex = wrappers.indexOf(agendaSectionWrapper)
            currentAdIndex = if (sectionHeaderIndex == 0) {
                1
            } else {
                sectionHeaderIndex
            }
        } else {
            currentAdIndex = wrappers.size
        }
    }

    companion object {
        // Loader items (type 11) shown at both ends while more pages exist
        private val PREV_LOADER = EventWrapper(11)
        private val NEXT_LOADER = EventWrapper(11)
    }
}
