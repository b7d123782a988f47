/*
 * Feeds a RecyclerView agenda built from paged event responses. Event rows are mixed with a
 * "finished" header, a "to come" divider before the next event, pagination loader rows and at most
 * one ad row. populate is the entry point: a first load or a PREV/NEXT page is inserted in place,
 * while an INIT on a filled list replaces it through a DiffUtil pass. Both paths then restore the
 * loaders from the stored page cursors and re-place any held ad. primaryEvent is set while rows
 * are built, and getPrimaryEventPos turns it into a row position.
 */
package com.calsator.android.event.agenda

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.ad.AdDisplayState
import com.calsator.android.ad.SENativeAd
import com.calsator.android.ad.container.CalendarAdImage
import com.calsator.android.ad.recordAllImpressions
import com.calsator.android.ad.ui.CalendarAdsViewHolder
import com.calsator.android.adapter.viewholder.EmptyViewHolder
import com.calsator.android.adapter.viewholder.HeaderV2ViewHolder
import com.calsator.android.adapter.viewholder.HeaderViewHolder
import com.calsator.android.common.ItemWrapper
import com.calsator.android.data.ws.LoadingType
import com.calsator.android.data.ws.model.Event
import com.calsator.android.data.ws.model.Pager
import com.calsator.android.data.ws.response.EventsResponse
import com.calsator.android.event.FlatEvent
import com.calsator.android.tracking.TrackingManager

class EventAdapter(
    private val onEventClickListener: OnEventCardClickListener,
    private val resources: Resources
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every visible row in display order, including loaders and the ad row; each change here is
     * paired with a notify call.
     */
    val wrappers = mutableListOf<ItemWrapper<FlatEvent>>()
    /**
     * Page cursors from the last pager read; a null or empty cursor means there is no page in that
     * direction.
     */
    var nextPage: String? = null
        private set
    var prevPage: String? = null
        private set

    /**
     * Either the "to come" divider that precedes the next event, or the last event row when an
     * INIT load had no next event.
     */
    private var primaryEvent: ItemWrapper<FlatEvent>? = null

    private var currentAd: SENativeAd? = null
    private var currentAdIndex = -1

    /**
     * Primary position after the last diff refresh, compared on the next refresh to tell whether
     * it moved.
     */
    private var oldPrimaryEventPos = -1

    companion object {
        /**
         * Private view types, kept apart from the shared codes 0, 1, 10 and 11.
         */
        private const val ADVERTISING = 101
        private const val MAIN_DIVIDER = 102

        /**
         * Fixed loader rows, found again through indexOf and contains.
         */
        private val PREV_LOADER = ItemWrapper<FlatEvent>(ITEM_TYPE_LOADER)
        private val NEXT_LOADER = ItemWrapper<FlatEvent>(ITEM_TYPE_LOADER)
    }

    /**
     * Puts the ad at the divider's index, so it sits just above the divider. If the divider is the
     * first row, the ad goes right after it, and with no divider it goes last. Example: [finished,
     * a, b, divider, c] gives index 3.
     */
    private fun setAdIndex() {
        val mainDivider = wrappers.firstOrNull { it.itemType == MAIN_DIVIDER }
        if (mainDivider == null) {
            currentAdIndex = wrappers.size
            return
        }

        val mainDividerIndex = wrappers.indexOf(mainDivider)
        currentAdIndex = if (mainDividerIndex != 0) mainDividerIndex else 1
    }

    /**
     * The previous loader goes at 1, below the first row, or at 0 on an empty list; the next
     * loader always goes last. Each
     * is added or removed only when the page state and the list disagree.
     */
    private fun updateLoaders() {
        if (hasPrevPage() && !hasPrevLoader()) {
            val index = if (wrappers.isEmpty()) 0 else 1
            wrappers.add(index, PREV_LOADER)
            notifyItemInserted(index)
        } else if (!hasPrevPage() && hasPrevLoader()) {
            val index = wrappers.indexOf(PREV_LOADER)
            wrappers.removeAt(index)
            notifyItemRemoved(index)
        }

        if (hasNextPage() && !hasNextLoader()) {
            val index = NEXT_LOADER
            wrappers.add(index)
            notifyItemInserted(wrappers.indexOf(index))
        } else if (!hasNextPage() && hasNextLoader()) {
            val index = wrappers.indexOf(NEXT_LOADER)
            wrappers.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * The previous loader is removed first, so the next loader's index is looked up in the
     * already-shortened list.
     */
    private fun removeLoaders() {
        val prevIndex = wrappers.indexOf(PREV_LOADER)
        if (prevIndex != -1) {
            wrappers.removeAt(prevIndex)
            notifyItemRemoved(prevIndex)
        }
        val nextIndex = wrappers.indexOf(NEXT_LOADER)
        if (nextIndex != -1) {
            wrappers.removeAt(nextIndex)
            notifyItemRemoved(nextIndex)
        }
    }

    /**
     * Builds rows for one page and, as a side effect, may reassign primaryEvent. A null array
     * yields an empty list.
     */
    private fun createWrappers(events: Array<Event>?, loadingType: LoadingType): List<ItemWrapper<FlatEvent>> {
        val items = mutableListOf<ItemWrapper<FlatEvent>>()
        if (events == null) {
            return items
        }

        var nextFound = false

        // There is not always a next event. Add the "finished" item when populate all events.
        if (loadingType == LoadingType.INIT &&
            events.isNotEmpty() &&
            !events.last().isNext
        ) {
            // Added whenever the last event of an INIT load is not the next one, even if an
            // earlier one is. Example: [a, b(next), c] gives [finished, a, divider, b, c].
            items.add(
                ItemWrapper(
                    ITEM_TYPE_UNSELECTED_HEADER,
                    null,
                    resources.getString(R.string.label_finished)
                )
            )
        } else if (loadingType != LoadingType.INIT) {
            // Paged loads never fall back to the last-item primary below.
            nextFound = true
        }

        events.forEach { event ->
            if (event.isNext) {
                primaryEvent = ItemWrapper(
                    MAIN_DIVIDER,
                    null,
                    resources.getString(R.string.label_to_come)
                )
                items.add(primaryEvent!!)
                nextFound = true
            }

            items.add(ItemWrapper(FlatEvent(event)))
        }

        // Example: INIT [a, b] with no next event gives [finished, a, b], with b as primary.
        if (!nextFound && items.isNotEmpty()) {
            primaryEvent = items.last()
        }

        return items
    }

    private fun addEventsToAgenda(pager: Pager, list: List<ItemWrapper<FlatEvent>>, type: LoadingType) {
        // Loaders are taken out first, so the insert index counts only content rows; updateLoaders
        // puts them back afterwards.
        removeLoaders()

        val index = when (type) {
            LoadingType.PREV -> {
                prevPage = pager.prev
                if (wrappers.size == 0) {
                    0
                } else {
                    // Position 1 keeps the first row above the older page, which is also where the
                    // previous loader goes.
                    1
                }
            }
            LoadingType.NEXT -> {
                nextPage = pager.next
                wrappers.size
            }
            else -> {
                prevPage = pager.prev
                nextPage = pager.next
                wrappers.size
            }
        }

        wrappers.addAll(index, list)
        notifyItemRangeInserted(
            index,
            list.size
        )
        updateLoaders()
    }

    fun add(event: FlatEvent) {
        wrappers.add(ItemWrapper(event))
        notifyItemInserted(itemCount - 1)
    }

    /**
     * @return A flag indicating if the primary event changed.
     */
    @SuppressWarnings("NestedBlockDepth")
    fun populate(response: EventsResponse, loadingType: LoadingType): Boolean {
        // A first load always reports a primary change.
        var updatePrimaryEvent = wrappers.isEmpty()

        val items = createWrappers(response.items, loadingType)

        // Only an INIT on a non-empty list takes the diff path.
        if (wrappers.isEmpty() || loadingType != LoadingType.INIT) {
            addEventsToAgenda(response.pager, items, loadingType)
        } else {
            updatePrimaryEvent = true
            when (loadingType) {
                LoadingType.PREV -> prevPage = response.pager.prev
                LoadingType.NEXT -> nextPage = response.pager.next
                else -> {
                    prevPage = response.pager.prev
                    nextPage = response.pager.next
                }
            }
            // The diff is computed while wrappers still holds the old rows, because the callback
            // reads that same list object and it is cleared right after.
            val diffResult = DiffUtil.calculateDiff(
                AgendaDiffCallback(
                    wrappers,
                    items
                )
            )
            wrappers.clear()
            wrappers.addAll(items)
            // The flag drops back to false when the primary row lands where the previous refresh
            // left it.
            if (getPrimaryEventPos() == oldPrimaryEventPos) {
                updatePrimaryEvent = false
            }
            oldPrimaryEventPos = getPrimaryEventPos()

            diffResult.dispatchUpdatesTo(this)

            updateLoaders()
        }

        // Re-inserts the held ad at its new index. On the diff path the old ad row was already
        // dropped by clear.
        currentAd?.let { displayAd(it) }

        return updatePrimaryEvent
    }

    /**
     * Only the rows and primaryEvent are reset; the page cursors and the held ad remain.
     */
    fun clear() {
        val initialItemCount = itemCount
        wrappers.clear()
        notifyItemRangeRemoved(0, initialItemCount)
        primaryEvent = null
    }

    override fun getItemCount() = wrappers.size

    override fun getItemViewType(position: Int): Int {
        return wrappers[position].itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_HEADER -> HeaderViewHolder(
                parent,
                R.layout.item_event_header
            )
            ITEM_TYPE_UNSELECTED_HEADER -> {
                HeaderV2ViewHolder(inflater.inflate(R.layout.item_section_header, parent, false))
            }
            ITEM_TYPE_LOADER -> EmptyViewHolder(
                parent,
                R.layout.item_pagination_loader
            )
            MAIN_DIVIDER -> {
                HeaderV2ViewHolder(inflater.inflate(R.layout.item_section_header, parent, false))
            }
            ADVERTISING -> {
                // An ad row exists only after displayAd has set currentAd, so the non-null
                // assertion holds while the row is shown; the holder's callback removes the ad.
                CalendarAdsViewHolder(parent, currentAd!!) { removeAd() }
            }
            else -> {
                val view = inflater.inflate(R.layout.item_event, parent, false)
                EventViewHolder(view)
            }
        }
    }

    /**
     * Payloads are ignored, and every row is fully rebound as in the overload below. Event rows
     * without data are left unbound.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (holder) {
            is EventViewHolder -> {
                val data = wrappers[position].data ?: return
                holder.bind(data, onEventClickListener)
            }
            is HeaderViewHolder -> holder.bind(wrappers[position].header)
            is HeaderV2ViewHolder -> holder.bind(wrappers[position].header)
            is CalendarAdsViewHolder -> holder.bind()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EventViewHolder -> {
                val data = wrappers[position].data ?: return
                holder.bind(data, onEventClickListener)
            }
            is HeaderViewHolder -> holder.bind(wrappers[position].header)
            is HeaderV2ViewHolder -> holder.bind(wrappers[position].header)
            is CalendarAdsViewHolder -> holder.bind()
        }
    }

    fun hasPrevPage() = !prevPage.isNullOrEmpty()

    private fun hasPrevLoader() = wrappers.contains(PREV_LOADER)

    fun hasNextPage() = !nextPage.isNullOrEmpty()

    private fun hasNextLoader() = wrappers.contains(NEXT_LOADER)

    /**
     * Keeps only one ad row. The ad is stored even when fewer than two ITEM_TYPE_EVENT rows exist,
     * so a later populate can still place it.
     */
    fun displayAd(ad: SENativeAd) {
        removeAd()
        currentAd = ad
        val userEventsCount = wrappers.count { it.itemType == ITEM_TYPE_EVENT }
        if (userEventsCount > 1) {
            setAdIndex()
            val advertisingItem = ItemWrapper<FlatEvent>(ADVERTISING)
            wrappers.add(currentAdIndex, advertisingItem)
            notifyItemInserted(currentAdIndex)

            when (ad.displayState) {
                // Impressions are recorded only on an ad's first display, since its state then
                // moves to PRESENTED_ON_SCREEN. Only CalendarAdImage records them, though every ad
                // changes state.
                AdDisplayState.NEVER_PRESENTED -> {
                    if (ad is CalendarAdImage) {
                        recordAllImpressions(ad.nativeAd)
                        TrackingManager.trackAdImpression("calendar")
                    }
                    ad.displayState = AdDisplayState.PRESENTED_ON_SCREEN
                }
                else -> Unit
            }
        }
    }

    /**
     * Clearing currentAd also stops populate from re-showing the ad.
     */
    fun removeAd() {
        currentAd = null
        val advertisingItem = wrappers.firstOrNull { it.itemType == ADVERTISING }
        if (advertisingItem != null) {
            val index = wrappers.indexOf(advertisingItem)
            wrappers.remove(advertisingItem)
            notifyItemRemoved(index)
        }
    }

    /**
     * Returns the row just above primaryEvent, or -1 when the list is empty or primaryEvent is
     * absent. Without a primary it returns the last index, and primary at 0 stays 0. Example:
     * [finished, a, divider, b] gives 1.
     */
    fun getPrimaryEventPos(): Int {
        return when {
            wrappers.isEmpty() -> -1
            primaryEvent == null -> wrappers.size - 1
            else -> {
                val pos = wrappers.indexOf(primaryEvent)
                if (pos > 0) pos - 1 else pos
            }
        }
    }
}
