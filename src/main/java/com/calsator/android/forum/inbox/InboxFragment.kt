/*
 * Shows the forum inbox: a cached inbox from the local database appears first, a network refresh
 * follows, and more pages load as the user scrolls to the end, with a native ad mixed in. A
 * first-page response is never put into the adapter directly. loadFirstPage stores it through
 * DatabaseManager, and the observer set up in getInboxFromDB passes each stored inbox to the view
 * model and adapter, which may then start next-page loads. Pusher listeners registered in onCreate
 * add live comments and read changes, and only onActivityDestroyed releases them. willBeDisplayed
 * and willBeHidden register and unregister the local broadcast receivers as a pair.
 */
package com.calsator.android.forum.inbox

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.calsator.android.ad.AdLoadBroadcast
import com.calsator.android.ad.AdLocation
import com.calsator.android.ad.AdManager
import com.calsator.android.ad.NativeAdListener
import com.calsator.android.ad.SENativeAd
import com.calsator.android.broadcast.ThreadBroadcast
import com.calsator.android.broadcast.ThreadBroadcastListener
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.ThreadMessage
import com.calsator.android.data.ws.response.InboxResponse
import com.calsator.android.databinding.FragmentInboxBinding
import com.calsator.android.forum.creation.ThreadParticipantActivity
import com.calsator.android.manager.BadgeNotificationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.pusher.PusherManager
import com.calsator.android.utils.doOnMainThread
import com.calsator.android.utils.extensions.runOnUIThread

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InboxFragment : Fragment() {
    lateinit var binding: FragmentInboxBinding
        private set
    lateinit var viewModel: InboxViewModel
    /**
     * Set to true as soon as an ad request is issued, not when an ad arrives. It is cleared by the
     * reload_ads broadcast, so loadAdsIfNeeded then requests a new ad.
     */
    var adLoaded = false
    /**
     * The last ad delivered. loadAdsIfNeeded shows it again instead of making a new request once
     * adLoaded is true.
     */
    private var currentAd: SENativeAd? = null

    /**
     * Belongs to the fragment instance rather than to a view, so its rows stay in place while the
     * fragment exists.
     */
    val adapter: InboxAdapter = InboxAdapter()
    private var commentReceivedListener: PusherManager.OnCommentReceivedListener? = null
    private var threadReadListener: PusherManager.OnThreadReadListener? = null
    /**
     * Prevents overlapping next-page requests. Every outcome of loadNextPage clears it: success,
     * error response or failure.
     */
    private var isLoadingNextPage = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Scoped to the fragment, so the visibility LiveData keeps its state when the view is
        // recreated.
        viewModel = ViewModelProvider(this).get(InboxViewModel::class.java)
        binding = FragmentInboxBinding.inflate(inflater, container, false)

            .also {
                // Binding to the view lifecycle stops the layout's LiveData observers when the
                // view is destroyed.
                it.lifecycleOwner = viewLifecycleOwner
                it.viewModel = viewModel
            }
        return binding.root
    }

    /**
     * Registers the receivers for ad reloads and thread deletions. It does nothing while the
     * fragment has no context and should be balanced by willBeHidden.
     */
    fun willBeDisplayed() {
        context?.let { context ->
            val manager = LocalBroadcastManager.getInstance(context)
            manager.registerReceiver(refreshAdsListener, IntentFilter("reload_ads"))
            manager.registerReceiver(threadListener, IntentFilter("thread_deleted"))
        }
    }

    fun willBeHidden() {
        context?.let { context ->
            val manager = LocalBroadcastManager.getInstance(context)
            manager.unregisterReceiver(refreshAdsListener)
            manager.unregisterReceiver(threadListener)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Pusher listeners are registered once per fragment instance. They are released only
        // when the host calls onActivityDestroyed.
        initPusher()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        // The database observer is set up before the network fetch. The cached inbox shows at
        // once, and the fetched page reaches the UI later through this same observer.
        getInboxFromDB()
        loadFirstPage()
    }

    private val threadListener = ThreadBroadcast(object : ThreadBroadcastListener {
        override fun onThreadDeleted() {
            if (context != null) {
                // Reloads the first page 500 ms after a thread-deleted broadcast, posted to the
                // main looper. Nothing is scheduled if the fragment is detached.
                Handler(Looper.getMainLooper()).postDelayed({ this@InboxFragment.loadFirstPage() }, 500)
            }
        }
    })

    /**
     * Lazy, so the receiver is built the first time willBeDisplayed registers it.
     */
    private val refreshAdsListener: AdLoadBroadcast by lazy {
        AdLoadBroadcast {
            // The flag is cleared first so that loadAdsIfNeeded requests a fresh ad instead of
            // showing currentAd again.
            adLoaded = false
            loadAdsIfNeeded()
        }
    }

    /**
     * The FAB and the empty-state button both open ThreadParticipantActivity. The error button and
     * pull-to-refresh both reload the first page.
     */
    private fun setUpUI() {
        val onCreateListener = View.OnClickListener {
            context?.let { context ->
                context.startActivity(Intent(context, ThreadParticipantActivity::class.java))
            }
        }
        binding.apply {
            fabClickListener = onCreateListener
            emptyClickListener = onCreateListener
            errorClickListener = View.OnClickListener { loadFirstPage() }
            swipeRefresh.setOnRefreshListener { loadFirstPage() }
        }

        setUpRecyclerView()
    }

    /**
     * adLoaded is set right after the request is issued, before any callback. A second call in the
     * meantime therefore does not request again. On failure, the adapter's ad row is removed.
     */
    private fun loadAds() {
        AdManager.requestAdForLocation(
            AdLocation.THREAD_LIST,
            object : NativeAdListener {
                override fun didFailToLoadAd() {
                    adapter.removeAd()
                }

                override fun didLoadNativeAd(ad: SENativeAd) {
                    currentAd = ad
                    ad?.let { adapter.displayAd(it) }
                }
            })
        adLoaded = true
    }

    fun onActivityDestroyed() {
        releasePusher()
    }

    private fun initPusher() {
        try {
            object : PusherManager.OnCommentReceivedListener {
                override fun onEvent(eventName: String, data: String) {
                    try {
                        // Only "forum:message:new" events are parsed. Other event names, and
                        // payloads Gson cannot parse, have no effect.
                        if (eventName == "forum:message:new") {
                            val message = Gson().fromJson(data, ThreadMessage::class.java)
                            val teamId = message.teamId
                            // Both the team lookup and the parsing run on the calling thread. Only
                            // the list and badge updates are posted to the main thread.
                            val isMultiTeams = UserDataManager.hasMultipleTeamForId(teamId)

                            if (message.isComment()) {
                                doOnMainThread {
                                    // The comment joins the list only when it belongs to the
                                    // current team. The badge is bumped only when
                                    // hasMultipleTeamForId is false for that team.
                                    if (teamId == UserDataManager.currentTeamId) {
                                        addComment(message)
                                    }

                                    if (!isMultiTeams) {
                                        BadgeNotificationManager.didReceiveMessage(teamId)
                                    }
                                }
                            }
                        }
                    } catch (ignored: JsonSyntaxException) {
                    }
                }

                /**
                 * Runs the update through the activity's UI thread. Nothing happens while the
                 * fragment has no activity, and addComment ignores a null message.
                 */
                override fun onNewComment(message: ThreadMessage?, isCurrentThread: Boolean) {
                    activity?.let { activity ->
                        activity.runOnUIThread { addComment(message) }
                    }
                }

            }.let {
                // The instance is stored so that releasePusher can unregister exactly this
                // listener.
                commentReceivedListener = it
                PusherManager.registerForComments(it)
            }

        } catch (ignored: Exception) {}

        object : PusherManager.OnThreadReadListener {
            override fun onThreadRead(teamId: Int) {
                // The event may arrive on another thread, so the adapter is updated on the main
                // thread.
                doOnMainThread {
                    adapter.onThreadRead(teamId)
                    BadgeNotificationManager.didLoadInbox(adapter.wrappers)
                }
            }
        }.let {
            threadReadListener = it
            PusherManager.registerForThreadReadEvents(it)
        }
    }

    private fun releasePusher() {
        // Only listeners that were stored are unregistered, so a registration that threw before
        // assignment is skipped.
        commentReceivedListener?.let { PusherManager.unregisterForComments(it) }
        threadReadListener?.let { PusherManager.unRegisterForThreadReadEvents(it) }
    }

    private fun setUpRecyclerView() {
        binding.recyclerViewInbox.apply {
            adapter = this@InboxFragment.adapter
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        // The end-of-list check runs only when scrolling settles. A fling that
                        // stops on the last row then starts the next page.
                        RecyclerView.SCROLL_STATE_IDLE -> loadNextPageIfNeeded()
                    }
                }
            })
        }
    }

    private fun addComment(message: ThreadMessage?) {
        context?.let {
            // A null message returns from let without effect. If adapter.addComment returns true,
            // the badges are recounted from the adapter rows; if false, the whole first page is
            // fetched again.
            if (adapter.addComment(it, message ?: return@let)) BadgeNotificationManager.didLoadInbox(adapter.wrappers)
            else loadFirstPage()
        }
    }

    private fun getInboxFromDB() {
        DatabaseManager.getInbox().observe(viewLifecycleOwner) { inbox ->
            // A null value (an empty table: none stored yet, or the team refresh's drop after a new
            // subscription wiped the page just stored) downloads the first page again.
            inbox?.let {
                // The view model's visibility is set first, then the adapter is refilled. The
                // next-page check follows because a short first page may leave the last row on
                // screen.
                viewModel.didLoadInbox(it)
                adapter.populateFirstPage(it)
                loadNextPageIfNeeded()
                BadgeNotificationManager.didLoadInbox(adapter.wrappers)
            } ?: loadFirstPage()
        }
    }

    fun loadFirstPage() {
        // While NetworkManager is blocked, no request is made and the current loader or error
        // state is left unchanged.
        if (NetworkManager.isBlocked) return
        context?.also { context ->
            if (adapter.itemCount == 0) viewModel.onStartLoading()
            val request = NetworkManager.forumAPI.getInbox()
            // The request URL is captured for the error handlers in both callbacks.
            val url = request.request().url.toString()
            request.enqueue(object: Callback<InboxResponse> {
                override fun onResponse(
                    call: Call<InboxResponse>,
                    response: Response<InboxResponse>
                ) = if (response.isSuccessful && response.body() != null) {
                    val inbox = response.body()!!
                    binding.swipeRefresh.isRefreshing = false
                    // Success does not touch the adapter. The database insert reaches the UI
                    // through the getInboxFromDB observer.
                    DatabaseManager.insertInbox(inbox)
                } else {
                    WsErrorHandler.handleError(url, response, null, context)
                    viewModel.onFirstPageRequestError()
                    binding.swipeRefresh.isRefreshing = false
                    // The override has an expression body, so both branches must evaluate to Unit.
                    Unit
                }

                override fun onFailure(call: Call<InboxResponse>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                    viewModel.onFirstPageRequestError()
                    binding.swipeRefresh.isRefreshing = false
                }

            })
        }
    }

    private fun loadNextPage(nextPageUrl: String) {
        if (NetworkManager.isBlocked) return
        context?.also { context ->
            val request = NetworkManager.forumAPI.getInboxPage(url = nextPageUrl)
            // The flag is set before enqueueing, so scroll events during the request cannot start
            // a second one.
            isLoadingNextPage = true
            val url = request.request().url.toString()
            request.enqueue(object: Callback<InboxResponse> {
                override fun onResponse(
                    call: Call<InboxResponse>, response: Response<InboxResponse>
                ) = if (response.isSuccessful && response.body() != null) {
                    isLoadingNextPage = false
                    adapter.populateNextPage( response.body()!!)
                    // Chains another page if the last row is still visible after this page is
                    // appended.
                    loadNextPageIfNeeded()
                    BadgeNotificationManager.didLoadInbox(adapter.wrappers)
                } else {
                    isLoadingNextPage = false
                    WsErrorHandler.handleError(url, response, null, context )
                }

                override fun onFailure(call: Call<InboxResponse>, t: Throwable) {
                    isLoadingNextPage = false
                    WsErrorHandler.handleRequestFailure(url, t, null)
                }
            })
        }
    }

    /**
     * Requests the next page only when the last adapter position is visible, a next page exists
     * and none is loading. For example, with 20 rows, position 19 visible and nextPage set, the
     * request starts. The nullable cast skips the check while no layout manager is attached.
     */
    internal fun loadNextPageIfNeeded() {
        (binding.recyclerViewInbox.layoutManager as LinearLayoutManager?)?.also { layoutManager ->
            val isLastItem = layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1
            if (isLastItem && adapter.hasNextPage() && !isLoadingNextPage) {
                adapter.nextPage?.let { loadNextPage(it) }
            }
        }
    }

    /**
     * Requests an ad once. Later calls only show the stored ad again, until a reload broadcast
     * clears adLoaded.
     */
    fun loadAdsIfNeeded() {
        if (!adLoaded) {
            loadAds()
        } else currentAd?.let {
            adapter.displayAd(it)
        }
    }
}
