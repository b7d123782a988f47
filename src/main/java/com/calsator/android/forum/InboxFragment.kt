/*
 * Shows a team's inbox of threads in a paged list, filled first from a local cache and then from
 * the web API, and kept current by Pusher events. The host activity must call setUp before the
 * view is built, since it sets the team, activity and adapter that initView and setupRecycler use,
 * starts the Pusher listeners and sends the first request. Replies go through InboxCallback, which
 * stores the first page in TableInbox, binds pages into the adapter and broadcasts the wrapper
 * list to the bottom navigation. onActivityDestroyed must be called to unregister the listeners.
 */
package com.calsator.android.forum

import android.app.Activity
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.cyrillrx.logger.Logger
import com.cyrillrx.serialization.Serializer
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.broadcast.BottomNavNotificationBroadcast
import com.calsator.android.common.RecyclerFragment
import com.calsator.android.data.UserCache
import com.calsator.android.data.db.TableInbox
import com.calsator.android.pusher.PusherManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingHelper
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.utils.extensions.runOnUIThread
import com.calsator.android.ws.LoadingType
import com.calsator.android.ws.WsErrorHandler
import com.calsator.android.ws.model.Comment
import com.calsator.android.ws.model.Thread
import com.calsator.android.ws.response.InboxResponse
import com.calsator.android.ws.response.PusherNotificationResponse
import java.util.regex.Pattern

class InboxFragment : RecyclerFragment<InboxAdapter>() {

    /**
     * Stays 0 until setUp; a value of -1 makes sendRequest do nothing.
     */
    private var teamId: Int = 0
    /**
     * True between onCreate and onDestroy; replies arriving outside that window skip the
     * loading-indicator calls.
     */
    private var viewIsCreated: Boolean = false

    private lateinit var homeActivity: Activity
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Highest page requested so far. It is raised before a next-page request, lowered again if
     * that request fails, and reset to 1 when the first page is rebound.
     */
    private var pageNumberLoaded = 1

    // Pusher listeners
    private var commentReceivedListener: PusherManager.OnCommentReceivedListener? = null
    private var threadUpdateReceivedListener: PusherManager.OnThreadUpdateReceivedListener? = null

    override val layoutRes: Int
        get() = R.layout.recycler_view_new

    /**
     * homeActivity is assigned before initPusher, because the listeners post to it. The adapter is
     * created before sendRequest, because the callback binds into it.
     */
    fun setUp(teamId: Int, homeActivity: Activity) {
        this.teamId = teamId
        this.homeActivity = homeActivity

        initPusher()

        adapter = InboxAdapter(teamId)
        sendRequest()
    }

    /**
     * onDestroy does not unregister the Pusher listeners, so the host must call this.
     */
    fun onActivityDestroyed() {
        releasePusher()
    }

    /* **********************************************************************************************
     * Android life cycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        TrackingHelper.trackPageView(context, Page.INBOX)

        // This flag lets a reply from the request sent in setUp toggle the loading indicator only
        // once the fragment exists.
        viewIsCreated = true
    }

    override fun onDestroy() {
        super.onDestroy()
        viewIsCreated = false
    }

    /* **********************************************************************************************
     * View
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fab = view.findViewById(R.id.fab) as FloatingActionButton
        fab.visibility = View.VISIBLE
        fab.setOnClickListener { NavigationUtils.startCreateThreadActivity(context, teamId) }

        // Pull-to-refresh reloads the first page as an INIT load, which may rebind the whole list.
        swipeRefreshLayout?.isEnabled = true
        swipeRefreshLayout?.setOnRefreshListener { sendRequest() }
    }

    override fun initView(rootView: View) {
        super.initView(rootView)

        // This cast throws if the host is not an AppCompatActivity. homeActivity is lateinit, so
        // setUp must run before initView.
        val appCompatActivity = homeActivity as AppCompatActivity
        NavigationUtils.setupToolbar(appCompatActivity, rootView.findViewById(R.id.toolbar) as Toolbar)
                .setTitle(R.string.title_messages)

        tvEmpty.setText(R.string.no_thread)
    }

    /* **********************************************************************************************
     * Requests
     */

    override fun setupRecycler() {
        recyclerView.setHasFixedSize(true)

        layoutManager = LinearLayoutManager(context)
        // Kept in a field because loadNextPageIfNeeded reads the last visible position from it.
        recyclerView.layoutManager = layoutManager!!
        recyclerView.adapter = adapter

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Pagination is checked only when scrolling stops, once per gesture rather
                    // than on every scrolled pixel.
                    RecyclerView.SCROLL_STATE_IDLE -> loadNextPageIfNeeded()
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // Do nothing
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // Do nothing
                    }
                }
            }
        })

        // The cached inbox is shown before any network reply, and the bottom navigation is told
        // about it at once.
        with(adapter) {
            initWithCache(homeActivity, teamId)
            BottomNavNotificationBroadcast.didLoadInbox(this@InboxFragment.context, wrappers)
        }
    }

    override fun sendRequest() {
        if (isDetached || teamId == -1) return

        // setUp can send this before onCreate, so the spinner starts only when the fragment is
        // created.
        if (viewIsCreated) onStartLoading()
        CalsaTorApp.getApi()
                .getInbox(teamId)
                .enqueue(InboxCallback(homeActivity, LoadingType.INIT))
    }

    private fun sendNextRequest(nextUrl: String?) {
        if (isDetached) return

        // The regex takes everything after "page=". For ".../inbox?page=3" the group is "3"; for
        // "page=3&x=1" it is "3&x=1", which fails to parse and leaves -1, so no request is sent.
        val matcher = Pattern.compile("page=(.*)").matcher(nextUrl!!)
        var nextPageNumber = -1
        if (matcher.find()) {
            val matchedPageNumber = matcher.group(1)
            try {
                nextPageNumber = Integer.parseInt(matchedPageNumber)
            } catch (e: NumberFormatException) {
                // Do nothing
            }

        }
        val activityRef = activity
        // Skips a page already requested. With pageNumberLoaded at 2 and the next URL still
        // pointing to page 2, repeated idle scrolls send nothing.
        if (nextPageNumber > pageNumberLoaded && activityRef != null) {
            // Raised before the reply arrives, so further scroll events cannot request the same
            // page again.
            pageNumberLoaded++
            onStartLoading()
            CalsaTorApp.getApi()
                    .getInboxPage(nextUrl)
                    .enqueue(InboxCallback(activityRef, LoadingType.NEXT))
        }
    }

    private inner class InboxCallback constructor(
            private val activity: Activity, private val loadingType: LoadingType) : Callback<InboxResponse> {

        override fun onResponse(call: Call<InboxResponse>, response: Response<InboxResponse>) {
            if (!response.isSuccessful) {
                WsErrorHandler.handleError("InboxCallback - onResponse()", response, context)
                if (viewIsCreated) onRequestFailure()
                // Lowers the counter again so the same page can be requested on the next scroll.
                if (LoadingType.NEXT == loadingType) pageNumberLoaded--
                return
            }

            val inboxResponse = response.body()
            if (LoadingType.INIT == loadingType) {
                // INIT replies may replace the whole list; NEXT replies are appended.
                bindFirstPage(inboxResponse)
            } else {
                bindNextPage(inboxResponse)
            }

            if (viewIsCreated) {
                onStopLoading()
                // If the loaded page still does not fill the screen, this asks for the next one,
                // chaining until the list reaches past the viewport or no pages remain.
                loadNextPageIfNeeded()
            }
        }

        override fun onFailure(call: Call<InboxResponse>, throwable: Throwable) {
            WsErrorHandler.handleRequestFailure("InboxCallback - onFailure()", throwable)
            if (viewIsCreated) onRequestFailure()
            if (LoadingType.NEXT == loadingType) pageNumberLoaded--
        }

        private fun bindFirstPage(inboxResponse: InboxResponse) {
            // Store the response
            TableInbox.insertOrUpdate(activity, teamId, inboxResponse)

            // When shouldRebind is false the shown list is kept, but the cache is still refreshed
            // below.
            if (adapter.shouldRebind(inboxResponse)) {
                // Rebind everything
                adapter.clear()
                // After a rebind the list holds only the first page, so the paging counter
                // restarts at 1.
                pageNumberLoaded = 1
                adapter.populate(inboxResponse)
                BottomNavNotificationBroadcast.didLoadInbox(homeActivity, adapter.wrappers)
            }
            adapter.updateCache(inboxResponse)
        }

        private fun bindNextPage(inboxResponse: InboxResponse) {
            adapter.populate(inboxResponse)
            BottomNavNotificationBroadcast.didLoadInbox(homeActivity, adapter.wrappers)
        }
    }

    private fun loadNextPageIfNeeded() {
        // True only when the last adapter row is visible. For 20 items,
        // findLastVisibleItemPosition must return 19.
        if (layoutManager!!.findLastVisibleItemPosition() == adapter.itemCount - 1 && adapter.hasNextPage()) {
            sendNextRequest(adapter.nextPage)
        }
    }

    /* **********************************************************************************************
     * Push notifications
     */

    fun addComment(comment: Comment) {
        // A false result means the adapter could not place the comment, so the whole inbox is
        // reloaded.
        if (!adapter.addComment(comment)) {
            sendRequest()
        }
    }

    fun updateThread(thread: Thread?, threadId: Int, unreadCountLeft: Int) {
        adapter.updateThread(thread, threadId, unreadCountLeft)
        BottomNavNotificationBroadcast.didLoadInbox(homeActivity, adapter.wrappers)
    }

    private fun initPusher() {
        try {
            val pm = PusherManager.getInstance()

            commentReceivedListener = object : PusherManager.OnCommentReceivedListener {

                override fun onEvent(eventName: String, data: String) {
                    // Pusher calls back off the main thread; parsing and the adapter update are
                    // posted to the UI thread.
                    runOnUIThread(homeActivity) {
                        val comment = Serializer.deserialize(data, Comment::class.java)
                        addComment(comment)
                    }
                }

                override fun onNewComment(comment: Comment) {
                    runOnUIThread(homeActivity) { addComment(comment) }
                }
            }

            threadUpdateReceivedListener = object : PusherManager.OnThreadUpdateReceivedListener {

                override fun onEvent(eventName: String, data: String) {
                    // Get notification
                    val type = object : TypeToken<ArrayList<PusherNotificationResponse>>() {}.type
                    val notifications = Gson()
                            .fromJson<ArrayList<PusherNotificationResponse>>(data, type)

                    // An empty array ends handling early; otherwise each notification is checked
                    // on its own.
                    if (notifications.isEmpty()) return

                    for (notification in notifications) {
                        // Only notifications whose type equals NOTIFICATION_UNREAD_COMMENTS update
                        // a thread; others are ignored.
                        if (NOTIFICATION_UNREAD_COMMENTS != notification.notification) continue
                        val thread = notification.thread

                        runOnUIThread(homeActivity) { updateThread(thread, thread.id, thread.totalUnreadComments) }
                    }
                }

                override fun onThreadAcknowledged(threadId: Int) {
                    // An acknowledged thread is updated by id alone, with its unread count set to
                    // 0.
                    runOnUIThread(homeActivity) { updateThread(null, threadId, 0) }
                }
            }

            pm.registerForComments(commentReceivedListener)
            pm.registerForThreadEvents(threadUpdateReceivedListener, UserCache.getUser().id)
        } catch (e: Exception) {
            Logger.info(TAG, "Error while initialising pusher", e)
        }

    }

    private fun releasePusher() {
        // The listeners stay null if initPusher failed before creating them, and then nothing is
        // unregistered.
        if (commentReceivedListener != null) {
            PusherManager.getInstance().unregisterForComments(commentReceivedListener)
        }
        if (threadUpdateReceivedListener != null) {
            PusherManager.getInstance().unregisterForThreadEvents(threadUpdateReceivedListener)
        }
    }

    companion object {

        private val TAG = "InboxFragment"

        // Notifications IDs
        private const val NOTIFICATION_UNREAD_COMMENTS = "total_unread_comments"
    }
}
