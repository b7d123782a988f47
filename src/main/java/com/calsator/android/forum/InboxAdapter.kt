/*
 * RecyclerView adapter for a team's inbox threads. wrappers holds one entry per thread, plus a
 * single shared loader entry at the end while another page exists. A cached response from
 * TableInbox can seed the list. shouldRebind compares a fresh response with that cache. populate
 * appends each page. addComment and updateThread update rows in place and notify only the rows
 * they touch.
 */
package com.calsator.android.forum

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.calsator.android.R
import com.calsator.android.core.adapter.viewholder.EmptyViewHolder
import com.calsator.android.data.UserCache
import com.calsator.android.data.db.TableInbox
import com.calsator.android.model.ThreadWrapper
import com.calsator.android.ws.model.Comment
import com.calsator.android.ws.model.Thread
import com.calsator.android.ws.response.InboxResponse

class InboxAdapter(private val teamId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The last known response, read from the table or set by updateCache; shouldRebind compares
     * against it.
     */
    private var cachedData: InboxResponse? = null

    /**
     * Public and mutable; it holds either thread wrappers or the shared NEXT_LOADER entry.
     */
    val wrappers = mutableListOf<ThreadWrapper>()

    /**
     * Set only by populate; null means no further page.
     */
    var nextPage: String? = null
            private set

    // 1: event thread, 11: loader
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // Any type other than 1 or 11 gets the generic holder.
        1 -> EventThreadViewHolder(parent)
        11 -> EmptyViewHolder(parent, R.layout.item_loader)
        else -> GenericThreadViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader rows are EmptyViewHolder instances and are not bound, so their wrapper's data is
        // never read.
        if (holder is GenericThreadViewHolder) holder.bind(wrappers[position].data, teamId)
        else if (holder is EventThreadViewHolder) holder.bind(wrappers[position].data, teamId)
    }

    override fun getItemViewType(position: Int) = wrappers[position].itemType

    override fun getItemCount() = wrappers.size

    fun clear() {
        // The count is taken before clearing, so the removal notice covers every old row.
        val itemCount = itemCount
        wrappers.clear()
        notifyItemRangeRemoved(0, itemCount)
    }

    fun initWithCache(activity: Activity, teamId: Int) {
        cachedData = TableInbox.readOne(activity, teamId)
        // With no cached row for the team, the list is left untouched.
        val cache = cachedData ?: return
        clear()
        populate(cache)
    }

    fun updateCache(inboxResponse: InboxResponse) {
        cachedData = inboxResponse
    }

    /**
     * Returns true with no cache, when the sizes differ, or when any pair at the same index
     * differs in id, total comments or unread count. Example: cache unread 2 against response
     * unread 3 gives true. Subtitles are not compared.
     */
    fun shouldRebind(response: InboxResponse): Boolean {
        val cache = cachedData ?: return true
        val cacheItems = cache.items
        val cacheSize = cacheItems.size
        val responseItems = response.items
        val responseSize = responseItems.size
        if (cacheSize != responseSize) return true
        for (i in 0 until responseSize) {
            if (!equals(cacheItems[i], responseItems[i])) return true
        }
        return false
    }

    fun populate(response: InboxResponse) {
        // The loader is taken out first so new threads land after the existing ones; updateLoaders
        // adds it back at the end if needed.
        removeLoaders()
        // A pager whose next equals self is treated as the last page.
        nextPage = if (response.pager.self == response.pager.next) null else response.pager.next
        val itemCount = wrappers.size
        response.items.forEach { wrappers.add(ThreadWrapper(it)) }
        // The inserted range starts at the old size, after the loader has been removed.
        notifyItemRangeInserted(itemCount, response.items.size)
        updateLoaders()
    }

    fun addComment(comment: Comment): Boolean {
        val wrappersCount = wrappers.size
        for (i in 0 until wrappersCount) {
            val wrapper = wrappers[i]
            // hasData skips the loader entry; only the first matching thread is updated.
            if (wrapper.hasData() && wrapper.data.id == comment.threadId) {
                wrapper.data.comments.add(comment)
                // A user's own comments do not raise the unread count.
                if (comment.author.id != UserCache.getUser().id)
                    wrapper.data.totalUnreadComments = wrapper.data.totalUnreadComments + 1
                // The thread moves to the top, and the row is then refreshed at its new position
                // 0.
                if (i != 0) {
                    wrappers.remove(wrapper)
                    wrappers.add(0, wrapper)
                    notifyItemMoved(i, 0)
                }
                notifyItemChanged(0)
                return true
            }
        }
        return false
    }

    /**
     * Returns false when no thread matches, or when nothing changed.
     */
    fun updateThread(thread: Thread?, threadId: Int, unreadComments: Int): Boolean {
        val wrappersCount = wrappers.size
        for (i in 0 until wrappersCount) {
            val wrapper = wrappers[i]
            if (wrapper.hasData() && wrapper.data.id == threadId) {
                return doUpdateThread(thread, unreadComments, i, wrapper.data)
            }
        }
        return false
    }

    private fun doUpdateThread(thread: Thread?, unreadComments: Int, position: Int, data: Thread): Boolean {
        var needUpdate = false
        // The unread count is replaced, not added to; any non-null thread counts as a change, even
        // if its subtitle is the same.
        if (data.totalUnreadComments != unreadComments) {
            data.totalUnreadComments = unreadComments
            needUpdate = true
        }
        if (thread != null) {
            data.subtitle = thread.subtitle
            needUpdate = true
        }
        if (needUpdate) notifyItemChanged(position)
        return needUpdate
    }

    private fun removeLoaders() {
        // There is at most one loader entry, since updateLoaders adds one only when none is
        // present.
        val index = wrappers.indexOf(NEXT_LOADER)
        if (index != -1) {
            wrappers.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    private fun updateLoaders() {
        if (hasNextPage() && !hasNextLoader()) {
            wrappers.add(NEXT_LOADER)
            notifyItemInserted(wrappers.indexOf(NEXT_LOADER))
        } else if (!hasNextPage() && hasNextLoader()) {
            val index = wrappers.indexOf(NEXT_LOADER)
            wrappers.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    private fun hasNextLoader(): Boolean = wrappers.contains(NEXT_LOADER)

    /**
     * An empty string counts as no next page.
     */
    fun hasNextPage(): Boolean = nextPage?.isNotEmpty() == true

    companion object {

        /**
         * One loader instance, of type 11, shared by every adapter.
         */
        private val NEXT_LOADER = ThreadWrapper(11)

        /**
         * A null on either side counts as a difference.
         */
        private fun equals(t1: Thread?, t2: Thread?): Boolean {
            return t1 != null && t2 != null && t1.id == t2.id && t1.totalComments == t2.totalComments && t1.totalUnreadComments == t2.totalUnreadComments
        }

    }

}
