/*
 * Keeps the inbox rows in wrappers: threads, plus at most one ad row and one pagination-loader
 * row. Every change is reported to RecyclerView with a matching notify call. populateFirstPage
 * replaces the threads and re-inserts any held ad, while populateNextPage appends. Both remove the
 * loader first and re-add it at the end only when nextPage is non-empty. displayAd drops any
 * earlier ad row and positions the new one by comparing the ad's date with each thread's
 * first-message date. It records impressions only the first time an ad is shown. addComment and
 * onThreadRead update a thread found by id, and addComment also moves it to the top.
 */
package com.calsator.android.forum.inbox

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.ad.AdDisplayState
import com.calsator.android.ad.SENativeAd
import com.calsator.android.ad.container.ThreadsAdDFPThread
import com.calsator.android.ad.recordAllImpressions
import com.calsator.android.ad.ui.ThreadAdsViewHolder
import com.calsator.android.adapter.viewholder.EmptyViewHolder
import com.calsator.android.data.ws.model.ThreadMessage
import com.calsator.android.data.ws.response.InboxResponse
import com.calsator.android.forum.inbox.viewholder.EventThreadViewHolder
import com.calsator.android.forum.inbox.viewholder.GenericThreadViewHolder
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.Constant
import com.calsator.android.utils.replaceAll

class InboxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * One shared instance, so indexOf and the in check can find the loader row among the
         * wrappers.
         */
        private val NEXT_LOADER = InboxThreadWrapper(Constant.ITEM_TYPE_LOADER)
        /**
         * Serves both as the fallback ad row and as the minimum row count needed before any ad is
         * inserted.
         */
        private const val ADS_DEFAULT_POSITION = 2
    }

    private var currentAdIndex = -1
    private var currentAd: SENativeAd? = null

    var nextPage: String? = null
    val wrappers = mutableListOf<InboxThreadWrapper>()

    /*---------------------------------*/
    /*---------- ADS LOGIC ----------*/
    /*---------------------------------*/

    private fun setAdIndex() {
        // A dated ThreadsAdDFPThread goes before the first row whose first message is older than
        // the ad, or at the end if no row is. For example, first messages on days 5, 4 and 2 with
        // an ad dated day 3 give index 2. Rows without messages, such as the loader, never match.
        currentAdIndex = if (currentAd is ThreadsAdDFPThread) {
            val adThread = currentAd as ThreadsAdDFPThread
            val adDate = adThread.ad?.date

            if (adDate != null) {
                val index = wrappers.indexOfFirst {
                    val firstMessage = it.data?.messages?.firstOrNull()
                    val messageDate = firstMessage?.publishedAt

                    messageDate != null && adDate.after(messageDate)
                }

                if (index == -1) wrappers.size else index
            }
            else {
                -1
            }
        } else {
            -1
        }

        // Every -1 outcome, including an undated ad or another ad type, becomes the default
        // position.
        if (currentAdIndex == -1) currentAdIndex = ADS_DEFAULT_POSITION
    }

    fun removeAd() {
        currentAd = null

        // Item type 2: ad
        val previousAd = wrappers.find { it.itemType == InboxThreadWrapper.TYPE_AD }

        if (previousAd != null) {
            // The index is taken before removal so the notified position matches the list the view
            // last saw.
            val index = wrappers.indexOf(previousAd)

            wrappers.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun displayAd(adHolder: SENativeAd) {
        // Clearing any earlier ad row first means repeated calls, such as after a first-page
        // refresh, never leave two ad rows.
        removeAd()

        // The ad is kept even when it is not inserted below, so the next populateFirstPage can
        // place it once enough rows exist.
        currentAd = adHolder

        // With fewer than two rows (say one), no ad row is added. This also guarantees the default
        // index is never past the list's end.
        if (wrappers.size < ADS_DEFAULT_POSITION) {
            return
        }

        setAdIndex()

        val wrapper = InboxThreadWrapper(InboxThreadWrapper.TYPE_AD)
        // setAdIndex yields at most wrappers.size, so this insert stays in range.
        wrappers.add(currentAdIndex, wrapper)
        notifyItemInserted(currentAdIndex)

        // Only an ad never presented before is tracked; later calls still insert the row but
        // record nothing.
        if (adHolder.displayState != AdDisplayState.NEVER_PRESENTED) {
            return
        }

        if (adHolder is ThreadsAdDFPThread) {
            recordAllImpressions(adHolder.nativeAd)
            TrackingManager.trackAdImpression("threads")
        }

        // Set for every ad type that reaches here, so no later call records impressions for this
        // ad.
        adHolder.displayState = AdDisplayState.PRESENTED_ON_SCREEN
    }

    /*---------------------------------*/
    /*---------- RECYCLER VIEW ----------*/
    /*---------------------------------*/

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GenericThreadViewHolder -> holder.bind(wrappers[position].data ?: return)
            is EventThreadViewHolder -> holder.bind(wrappers[position].data ?: return)
            is ThreadAdsViewHolder -> holder.bind()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored, so partial updates such as notifyItemChanged(0) rebind the whole
        // row.
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            InboxThreadWrapper.TYPE_EVENT -> EventThreadViewHolder(parent) // event thread
            InboxThreadWrapper.TYPE_AD -> ThreadAdsViewHolder(parent, currentAd!!) // ad
            Constant.ITEM_TYPE_LOADER -> EmptyViewHolder(parent, R.layout.item_pagination_loader) // pagination loader
            else -> GenericThreadViewHolder(parent)
        }
    }

    override fun getItemCount(): Int {
        return wrappers.size
    }

    override fun getItemViewType(position: Int): Int {
        return wrappers[position].itemType
    }

    /*---------------------------------*/
    /*---------- PUBLIC LOGIC ---------*/
    /*---------------------------------*/

    fun hasNextPage(): Boolean {
        // An empty string counts as no next page, the same as null.
        return nextPage.isNullOrEmpty().not()
    }

    fun populateFirstPage(response: InboxResponse) {
        removeLoaders()

        nextPage = response.nextPage

        val newWrappers = response
            .items
            .map { InboxThreadWrapper(it) }
        // After the rows are replaced and fully refreshed, displayAd removes any ad row still
        // present and places the held ad against the new threads.
        wrappers.replaceAll(newWrappers)

        notifyDataSetChanged()

        currentAd?.let {
            displayAd(it)
        }

        updateLoaders()
    }

    fun populateNextPage(response: InboxResponse) {
        removeLoaders()

        nextPage = response.nextPage

        // Read after the loader is removed, so the inserted range starts at the old last thread.
        // For example, 20 rows plus 10 new items notify (20, 10).
        val sizeBeforePagination = wrappers.size

        response
            .items
            .forEach { wrappers.add(InboxThreadWrapper(it)) }

        notifyItemRangeInserted(sizeBeforePagination, wrappers.size - sizeBeforePagination)

        updateLoaders()
    }

    fun clear() {
        val removedCount = itemCount
        wrappers.clear()
        // The count is read before clearing, so the notified range covers every removed row.
        notifyItemRangeRemoved(0, removedCount)
    }

    /**
     * Move thread conversation to top of the inbox list
     */
    fun addComment(context: Context, message: ThreadMessage): Boolean {
        // The result is the matching wrapper, not a position. Only rows with data are searched,
        // and an unknown thread id returns false with nothing changed.
        val index = wrappers
            .filter { it.hasData }
            .firstOrNull { it.data?.id == message.threadId } ?: return false

        // Only comments update the subtitle and unread count; any other message still moves the
        // thread to the top.
        if (message.isComment()) {
            index.data?.let {
                it.subtitle = message.buildThreadSubtitle(context)
                it.totalUnreadComments = it.totalUnreadComments.inc()
            }
        }

        wrappers.apply {
            val initialIndex = indexOf(index)

            // A thread already at row 0 stays put, but row 0 is still refreshed below.
            if (initialIndex != 0){
                remove(index)
                add(0, index)
                notifyItemMoved(initialIndex, 0)
            }
        }

        // Issued in both cases so the new subtitle or unread count is redrawn at the thread's new
        // position.
        notifyItemChanged(0)

        return true
    }

    fun onThreadRead(threadId: Int) {
        // Ids with no matching thread are ignored.
        val threadWrapper = wrappers
            .filter { it.hasData }
            .find { it.data?.id == threadId }

        threadWrapper?.let {
            it.data?.totalUnreadComments = 0
            // indexOf gives the row's current position, which addComment may have changed since
            // loading.
            notifyItemChanged(wrappers.indexOf(threadWrapper))
        }
    }

    /*---------------------------------*/
    /*---------- COMMON LOGIC ----------*/
    /*---------------------------------*/

    private fun hasNextLoader(): Boolean {
        return NEXT_LOADER in wrappers
    }

    private fun removeLoaders() {
        val loaderIndex = wrappers.indexOf(NEXT_LOADER)

        if (loaderIndex != -1) {
            wrappers.removeAt(loaderIndex)
            notifyItemRemoved(loaderIndex)
        }
    }

    private fun updateLoaders() {
        // Appends the loader as the last row when a next page exists and it is absent, and removes
        // it when none exists. Otherwise nothing changes.
        if (hasNextPage() && hasNextLoader() == false) {
            wrappers.add(NEXT_LOADER)
            val idx = wrappers.indexOf(NEXT_LOADER)
            notifyItemInserted(idx)
        } else if (hasNextPage().not() && hasNextLoader()) {
            val idx = wrappers.indexOf(NEXT_LOADER)
            wrappers.removeAt(idx)
            notifyItemRemoved(idx)
        }
    }
}
