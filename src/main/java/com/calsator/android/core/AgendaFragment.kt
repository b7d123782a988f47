/*
 * Shows one team's agenda as a paged list of events, first filled from locally cached data and
 * then reloaded from the web API. setupRecycler fills the adapter from the cache and scrolls to
 * the adapter's primary event. sendRequest() then fetches the team's events, stores them through
 * TableAgenda, repopulates the adapter and broadcasts the loaded wrappers. A scroll listener loads
 * earlier or later pages through the private sendRequest(url, type), which is guarded by
 * isLoading, and it also toggles a button that scrolls back to the primary event. The field
 * clickedEvent keeps the event the user tapped until onActivityResult handles the returned result,
 * and every attendance change reloads the whole list.
 */
package com.calsator.android.core

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import com.cyrillrx.serialization.Serializer
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.ad.CalendarAdsListener
import com.calsator.android.ad.CalendarAdsManager
import com.calsator.android.broadcast.BottomNavNotificationBroadcast
import com.calsator.android.broadcast.RefreshCalendarBroadcast
import com.calsator.android.broadcast.RefreshCalendarCallback
import com.calsator.android.common.RecyclerFragment
import com.calsator.android.core.adapter.EventAdapter
import com.calsator.android.core.event.InviteAttendeesActivity
import com.calsator.android.data.BackgroundDownloader
import com.calsator.android.data.UserCache
import com.calsator.android.data.db.TableAgenda
import com.calsator.android.data.db.TableEvent
import com.calsator.android.model.FlatEvent
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingHelper
import com.calsator.android.utils.AppRater
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.ws.LoadingType
import com.calsator.android.ws.WsErrorHandler
import com.calsator.android.ws.response.ChangeAttendanceResponse
import com.calsator.android.ws.response.EventsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AgendaFragment : RecyclerFragment<EventAdapter>(), CalendarAdsListener {

    /**
     * Set when a card is tapped or its invite action is used. onActivityResult reads it for
     * request code 1, where it is updated and then cleared, and for request code 2, where it is
     * reopened.
     */
    private var clickedEvent: FlatEvent? = null

    private lateinit var loaderLine: View
    /**
     * Read from the "team_id" argument in onCreate and stays 0 when there are no arguments. The
     * full reload sends no request while it is -1.
     */
    private var teamId: Int = 0

    private lateinit var fab: FloatingActionButton
    private lateinit var btnScrollPrimaryEvent: Button

    /**
     * Kept as the concrete type so scrollToPrimaryEvent can call scrollToPositionWithoutOffset. It
     * is assigned in setupRecycler, so the scroll and pagination code depends on that method
     * having run.
     */
    private lateinit var layoutManager: ScrollWithoutOffsetLayoutManager

    // Pagination
    private var isLoading = false

    /**
     * Built lazily, so the instance registered in onCreate is the same one unregistered in
     * onDestroy. Its callback runs refresh(), which clears the list and reloads it.
     */
    private val refreshCalendarListener: RefreshCalendarBroadcast by lazy {
        RefreshCalendarBroadcast(object : RefreshCalendarCallback {
            override fun requestCalendarRefresh() {
                refresh()
            }
        })
    }

    override fun getLayoutRes() = R.layout.fragment_agenda

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            // getInt falls back to 0 when the key is missing, not to -1.
            teamId = it.getInt("team_id")
        }
        TrackingHelper.trackPageView(context, Page.AGENDA)
        AppRater.showLikeDialogIfNeeded(context)

        //Init Ad manager
        CalendarAdsManager.addListener(this)

        // The receiver is registered only when a context is attached, and it listens for the local
        // "request_calendar_refresh" action only.
        context?.let {
            // Register calendar refresh receiver
            val intentFilter = IntentFilter().apply {
                addAction("request_calendar_refresh")
            }
            LocalBroadcastManager.getInstance(it).registerReceiver(refreshCalendarListener, intentFilter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregister from ad manager
        CalendarAdsManager.removeListener(this)

        // Unregisters the same lazy instance. If no context is attached at this point, the call is
        // skipped.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(refreshCalendarListener) }
    }

    override fun initView(root: View) {
        super.initView(root)

        loaderLine = root.findViewById(R.id.progress_line)
        fab = root.findViewById(R.id.fab)
        // Opens event creation for this team with no event passed, which is the same action the
        // empty-state text gets when creating is allowed.
        fab.setOnClickListener { NavigationUtils.startCreateEventActivity(activity, null, teamId) }
        btnScrollPrimaryEvent = root.findViewById(R.id.bt_scroll_today)
        btnScrollPrimaryEvent.setOnClickListener { smoothScrollToPrimaryEvent() }
        // The button stays hidden until onScrolled finds that the primary event is outside the
        // visible rows.
        btnScrollPrimaryEvent.visibility = View.GONE

        tvEmpty = root.findViewById(android.R.id.empty)

        val toolbar = root.findViewById<View>(R.id.toolbar) as Toolbar
        NavigationUtils.setupToolbar(activity as AppCompatActivity?, toolbar).setTitle(R.string.title_agenda)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.refresh, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.mi_refresh -> {
                refresh()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Request codes are handled by value. For 0, a successful result adds the serialized "event"
     * extra as a new list item. For 1, the returned event is merged into clickedEvent. For 2, a
     * successful result reopens the event screen for clickedEvent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when {
            requestCode == 0 && resultCode == Activity.RESULT_OK -> {
                adapter.add(Serializer.deserialize(data!!.getStringExtra("event"), FlatEvent::class.java))
            }
            // Runs whatever the result code is, as long as an "event" extra came back. The merge
            // updates the existing item in place, so the whole adapter is notified instead of a
            // single position.
            requestCode == 1 && data != null && data.hasExtra("event") -> {
                val backEvent = Serializer.deserialize(data.getStringExtra("event"), FlatEvent::class.java)

                clickedEvent?.let {
                    it.update(backEvent)
                    adapter.notifyDataSetChanged()
                    clickedEvent = null
                }
            }
            // Request code 2 is the invite screen opened by onPlayersInviteClick. clickedEvent is
            // not cleared on this path.
            requestCode == 2 && resultCode == Activity.RESULT_OK -> startEventActivity(clickedEvent, teamId)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun setupRecycler() {
        recyclerView.setHasFixedSize(true)

        // Disable item animations
        recyclerView.itemAnimator = null

        layoutManager = ScrollWithoutOffsetLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        // Adapter
        adapter = EventAdapter(onEventCardClickListener, resources)
        activity?.let {
            adapter.initWithCache(it, teamId = teamId)
            BottomNavNotificationBroadcast.didLoadAgenda(context, adapter.wrappers)
            scrollToPrimaryEvent()
            //Update UI
            showFabIfNeeded(adapter.getCachedData())
        }
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(getPaginationListener())
    }

    /**
     * A non-null pager.createEvent switches the screen to the creator view: the fab is shown, and
     * the empty text gets the coach message and also opens event creation. Otherwise the fab is
     * hidden and the empty text is not clickable. A null response leaves everything as it was.
     */
    private fun showFabIfNeeded(response: EventsResponse?) {
        response ?: return

        if (response.pager.createEvent != null) {
            fab.visibility = View.VISIBLE

            tvEmpty.setText(R.string.no_event_coach)
            tvEmpty.setOnClickListener { NavigationUtils.startCreateEventActivity(activity, null, teamId) }
        } else {
            fab.visibility = View.GONE

            tvEmpty.setOnClickListener(null)
            tvEmpty.setText(R.string.no_event)
        }

    }

    /**
     * Full reload of the team's events. It does nothing when no activity is attached or when
     * teamId is -1. Both the error response and the network failure end in onRequestFailure.
     */
    override fun sendRequest() {
        activity?.let {
            if (teamId != -1) {
                onStartLoading()
                CalsaTorApp.api.getTeamEvents(teamId).enqueue(object : Callback<EventsResponse> {
                    override fun onResponse(call: Call<EventsResponse>, response: Response<EventsResponse>) {

                        if (response.isSuccessful) {

                            val responseBody = response.body()

                            // This `it` is the activity captured when the request was sent. The
                            // inner check on activity runs again because the fragment may have
                            // been detached by the time the response arrives.
                            TableAgenda.insertOrUpdate(it, teamId, responseBody)
                            activity?.let {
                                BackgroundDownloader.downloadLastAndNextEvent(it, teamId, responseBody)
                            }

                            // populate returns a Boolean, and the list jumps to the primary event
                            // only when it returns true.
                            if (adapter.populate(responseBody, LoadingType.INIT)) {
                                scrollToPrimaryEvent()
                            }
                            BottomNavNotificationBroadcast.didLoadAgenda(context, adapter.wrappers)

                            // Show Fab
                            showFabIfNeeded(responseBody)

                            onStopLoading()
                        } else {
                            WsErrorHandler.handleError("getTeamEvents()", response, context)
                            onRequestFailure()
                        }
                    }

                    override fun onFailure(call: Call<EventsResponse>, t: Throwable) {
                        WsErrorHandler.handleRequestFailure("getTeamEvents()", t)
                        onRequestFailure()
                    }
                })
            }
        }
    }

    /**
     * The thin progress line appears only when items are already on screen. With an empty list,
     * for example right after refresh() clears it, the line stays hidden.
     */
    override fun onStartLoading() {
        super.onStartLoading()

        if (adapter.itemCount > 0) {
            loaderLine.visibility = View.VISIBLE
        } else {
            loaderLine.visibility = View.GONE
        }
    }

    override fun onStopLoading() {
        super.onStopLoading()
        loaderLine.visibility = View.GONE
    }

    /**
     * Loads one earlier or later page from a URL given by the adapter. The isLoading flag, checked
     * under the lock, drops any page request made while another is still pending, and both
     * callbacks reset the flag.
     */
    @Synchronized
    private fun sendRequest(url: String, loadingType: LoadingType) {
        if (isLoading) return

        isLoading = true

        val api = CalsaTorApp.api
        api.getRelativeEvents(url).enqueue(object : Callback<EventsResponse> {

            override fun onResponse(call: Call<EventsResponse>, response: Response<EventsResponse>) {
                if (response.isSuccessful) {
                    adapter.populate(response.body(), loadingType)
                    onStopLoading()
                    BottomNavNotificationBroadcast.didLoadAgenda(context, adapter.wrappers)

                    // After an earlier page is inserted while the view sits at its top, the list
                    // jumps forward by the page's count plus 2. For example, 10 new events moves
                    // it to position 12, which keeps the rows the user was reading in view.
                    if (loadingType == LoadingType.PREV && recyclerView.scrollY == 0) {
                        recyclerView.scrollToPosition(response.body().count + 2)
                    }
                } else {
                    WsErrorHandler.handleError("getTeamEvents()", response, context)
                    onRequestFailure()
                }
                isLoading = false
            }

            override fun onFailure(call: Call<EventsResponse>, t: Throwable) {
                WsErrorHandler.handleRequestFailure("getTeamEvents()", t)
                onRequestFailure()
                isLoading = false
            }
        })
    }

    /**
     * Card actions. Tapping a card opens the event, the status buttons change attendance directly,
     * and tapping an already selected status asks for confirmation first.
     */
    private val onEventCardClickListener = object : OnEventCardClickListener {

        override fun onClick(event: FlatEvent) {
            // Uses the full event stored in TableEvent when there is one, and otherwise falls back
            // to the card's flat event. Either way, the result becomes clickedEvent for request
            // code 1.
            val eventFull = TableEvent.readOne(activity, event.id)
            clickedEvent = if (eventFull != null) FlatEvent(eventFull) else event
            startEventActivity(clickedEvent, teamId)
        }

        override fun onPresentClick(event: FlatEvent) {
            changeMyAttendanceForEvent(event.id, "present")
        }

        override fun onAbsentClick(event: FlatEvent) {
            changeMyAttendanceForEvent(event.id, "absent")
        }

        // Tapping the status that is already chosen opens a dialog offering the opposite status.
        override fun onPresentSelectedClick(event: FlatEvent) {
            showAttendanceDialog(event.id, true)
        }

        override fun onAbsentSelectedClick(event: FlatEvent) {
            showAttendanceDialog(event.id, false)
        }

        override fun onPlayersInviteClick(event: FlatEvent) {
            val intent = Intent(context, InviteAttendeesActivity::class.java).apply {
                putExtra("team_id", teamId)
                putExtra("event_id", event.id)
                putExtra("is_past", event.isPast)
            }

            // Save the event clicked.
            setClickedEvent(event)
            startActivityForResult(intent, 2)
        }
    }

    private fun startEventActivity(event: FlatEvent?, teamId: Int) {
        NavigationUtils.startEventActivity(activity, event, teamId)
    }

    fun setClickedEvent(event: FlatEvent) {
        clickedEvent = event
    }

    /**
     * Checks for paging only when scrolling stops, and starts at most one load per stop. Earlier
     * pages are tried first, when item 0 is visible. Otherwise later pages are tried, for example
     * when 30 items are loaded and position 29 is visible.
     */
    private fun getPaginationListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        when {
                            layoutManager.findFirstVisibleItemPosition() == 0 && adapter.hasPrevPage() ->
                                sendRequest(adapter.prevPage, LoadingType.PREV)

                            layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1 && adapter.hasNextPage() ->
                                sendRequest(adapter.nextPage, LoadingType.NEXT)
                        }
                    }
                }
            }

            /**
             * Compares the primary event's position with the visible range: if it is above the
             * first visible row, the button shows an up arrow; if it is below the last visible
             * row, a down arrow; otherwise the button is hidden. A position of -1 always falls
             * into the up branch, and showScrollButtonIfNeeded then hides the button.
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val primaryEventPos = adapter.primaryEventPos

                // Show/hide scroll button
                when {
                    layoutManager.findFirstVisibleItemPosition() > primaryEventPos -> showScrollButtonIfNeeded(ArrowDirection.UP)
                    layoutManager.findLastVisibleItemPosition() < primaryEventPos -> showScrollButtonIfNeeded(ArrowDirection.DOWN)
                    else -> hideScrollButton()
                }
            }
        }
    }

    private enum class ArrowDirection {
        UP, DOWN
    }

    /**
     * The list's bottom padding is set to the button's height plus the button's own bottom
     * padding, so the last rows can scroll clear of the button.
     */
    private fun showScrollButtonIfNeeded(direction: ArrowDirection) {

        if (adapter.primaryEventPos == -1) {
            btnScrollPrimaryEvent.visibility = View.GONE
            return
        }

        // Add bottom padding for the scroll button
        recyclerView.setPadding(
                recyclerView.paddingLeft, recyclerView.paddingTop,
                recyclerView.paddingRight, btnScrollPrimaryEvent.height + btnScrollPrimaryEvent.paddingBottom
        )

        btnScrollPrimaryEvent.visibility = View.VISIBLE
        val drawableId = if (ArrowDirection.UP === direction) R.drawable.ic_arrow_up_white_24dp else R.drawable.ic_arrow_down_white_24dp
        btnScrollPrimaryEvent.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
    }

    /**
     * The bottom padding is reset to the value of the top padding.
     */
    private fun hideScrollButton() {
        btnScrollPrimaryEvent.visibility = View.GONE

        // Reset recycler padding
        recyclerView.setPadding(
                recyclerView.paddingLeft, recyclerView.paddingTop,
                recyclerView.paddingRight, recyclerView.paddingTop
        )
    }

    /**
     * A primary event position of -1 means there is no primary event, so nothing scrolls.
     */
    private fun scrollToPrimaryEvent() {
        val primaryEventPos = adapter.primaryEventPos

        if (primaryEventPos != -1) {
            layoutManager.scrollToPositionWithoutOffset(primaryEventPos)
        }
    }

    private fun smoothScrollToPrimaryEvent() {
        val primaryEventPos = adapter.primaryEventPos

        if (primaryEventPos != -1) {
            layoutManager.smoothScrollToPosition(recyclerView, primaryEventPos)
        }
    }


    /**
     * Clearing the adapter first means onStartLoading sees an empty list, and the scroll button is
     * hidden until the new data arrives.
     */
    fun refresh() {
        adapter.clear()
        hideScrollButton()
        sendRequest()
    }

    /**
     * Shows the loader, then sends the new status. A success does not hide the loader here; it
     * starts the full reload instead. Both failure paths hide the loader and report the error.
     */
    private fun changeMyAttendanceForEvent(eventId: Int, status: String) {

        loader.visibility = View.VISIBLE

        val api = CalsaTorApp.api
        api.changeMyAttendance(teamId, eventId, status).enqueue(object : Callback<ChangeAttendanceResponse> {

            override fun onResponse(call: Call<ChangeAttendanceResponse>?, response: Response<ChangeAttendanceResponse>?) {
                if (response != null && response.isSuccessful) {
                    sendRequest()
                } else {
                    loader.visibility = View.GONE
                    WsErrorHandler.handleError("changeMyAttendance()", response, context)
                }
            }

            override fun onFailure(call: Call<ChangeAttendanceResponse>?, t: Throwable?) {
                loader.visibility = View.GONE
                WsErrorHandler.handleRequestFailure("changeMyAttendance()", t)
            }
        })
    }

    /**
     * The positive button names the opposite of the current status: a present status offers
     * absent, and the reverse. The feminine label variant is used when UserCache.isFemaleTeam is
     * set. Cancel does nothing.
     */
    private fun showAttendanceDialog(eventId: Int, isPresent: Boolean) {
        val ctx = context ?: return

        val posTextResId: Int
        posTextResId = when {
            isPresent && UserCache.isFemaleTeam -> R.string.label_status_me_absent_f
            isPresent -> R.string.label_status_me_absent
            UserCache.isFemaleTeam -> R.string.label_status_me_present_f
            else -> R.string.label_status_me_present
        }

        AlertDialog.Builder(ctx)
                .setTitle(R.string.label_modify_presence)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(posTextResId) { _, _ ->
                    val status = if (isPresent) "absent" else "present"
                    changeMyAttendanceForEvent(eventId, status)
                }
                .create()
                .show()
    }

    /* ----- Ads ----- */

    override fun onAdLoaded(nativeAd: com.google.android.gms.ads.formats.NativeCustomTemplateAd) {
        // Ads arrive through the CalendarAdsManager listener registered in onCreate.
        adapter.displayAd(nativeAd, false)
    }

    override fun removeAdd() {
        adapter.removeAd()
    }
}
