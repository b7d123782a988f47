/*
 * Shows the team's event agenda as a paged list with attendance buttons, a native ad, create-event
 * buttons and an optional coach activation progress card. Full agenda responses from the network
 * are written to DatabaseManager, and the list is filled only by the agendaLiveData observer. That
 * observer also scrolls to the primary event, updates the create buttons and refreshes activation
 * progress. Older and newer pages are fetched straight into the adapter when scrolling stops at
 * either end, guarded by isLoading. Local broadcasts registered in onCreate and removed in
 * onDestroy trigger a full refresh or an ad reload, and the list's bottom padding is recomputed
 * whenever the fab or the scroll-to-primary button changes visibility.
 */
package com.calsator.android.event.agenda

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calsator.android.R
import com.calsator.android.activation.coach.CoachActivationActivity
import com.calsator.android.activation.coach.CoachActivationManager
import com.calsator.android.activation.coach.CoachActivationProgressionVisualisation
import com.calsator.android.ad.AdLoadBroadcast
import com.calsator.android.ad.AdLocation
import com.calsator.android.ad.AdManager
import com.calsator.android.ad.NativeAdListener
import com.calsator.android.ad.SENativeAd
import com.calsator.android.broadcast.RefreshCalendarBroadcast
import com.calsator.android.broadcast.RefreshCalendarCallback
import com.calsator.android.common.RecyclerFragment
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.BackgroundDownloader
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.LoadingType
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Event
import com.calsator.android.data.ws.response.ChangeAttendanceResponse
import com.calsator.android.data.ws.response.EventsResponse
import com.calsator.android.data.ws.response.PlayersSortedResponse
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.creation.CreateEventActivity
import com.calsator.android.event.invitation.InviteAttendeesActivity
import com.calsator.android.manager.AppRaterManager
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isVisible
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * recyclerView, loader, retryLayout and tvEmpty are used here without being declared in this
 * class, alongside the loading hooks overridden from RecyclerFragment.
 */
class AgendaFragment : RecyclerFragment<EventAdapter>() {
    /**
     * Only RESULT_OK opens the event screen, flagged as coming from creation, so a cancelled
     * creation leaves the agenda as it is.
     */
    private val createEventLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            startEventActivity(true)
        }
    }

    /**
     * On RESULT_OK opens the event screen on its players tab, relying on EventManager.eventId
     * having been set in onPlayersInviteClick before the launch.
     */
    private val inviteLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            startEventActivity(tab = "event_tab_players")
        }
    }

    /**
     * Database-backed agenda stream; its observer in getAgendaFromDB is the only place the list is
     * filled with LoadingType.INIT, so network refreshes reach the screen by being written to the
     * database.
     */
    private val agendaLiveData: LiveData<EventsResponse> = DatabaseManager.getAgenda()

    private var eventsLiveData: LiveData<Array<Event>>? = null

    /**
     * Lazy, so the same receiver instance is registered in onCreate and unregistered in onDestroy;
     * each calendar refresh broadcast clears the list and reloads from the network.
     */
    private val refreshCalendarListener: RefreshCalendarBroadcast by lazy {
        RefreshCalendarBroadcast(object : RefreshCalendarCallback {
            override fun requestCalendarRefresh() {
                refresh()
            }
        })
    }

    /**
     * Clearing adIsLoaded first forces loadAdsIfNeeded to request a new ad instead of redisplaying
     * currentAd.
     */
    private val refreshAdsListener: AdLoadBroadcast by lazy {
        AdLoadBroadcast {
            adIsLoaded = false
            loadAdsIfNeeded()
        }
    }
    private lateinit var emptyContainer: View
    private lateinit var loaderLine: View
    private lateinit var fab: FloatingActionButton
    private lateinit var btnScrollPrimaryEvent: Button
    private lateinit var btnCreateEvent: View
    private lateinit var layoutManager: ScrollWithoutOffsetLayoutManager

    /**
     * True while a page request from sendRequest is in flight; it is reset in both the response
     * and failure callbacks so that the next scroll can load again.
     */
    private var isLoading = false
    /**
     * Makes the first non-null database emission trigger exactly one network refresh, so later
     * emissions caused by that refresh's own database writes only repopulate the list.
     */
    private var requestLaunched = false

    private var activationContainer: View? = null
    private var activationTitle: TextView? = null
    private var activationProgressContainer: View? = null
    private var activationProgressVisualisation: CoachActivationProgressionVisualisation? = null
    private var tvActivationProgress: TextView? = null

    /**
     * The team step always counts as done here; the other three flags are updated by database
     * observers and by observeProgress.
     */
    private val activationTeamStepCompleted = true
    private var activationMembersStepCompleted = false
    private var activationEventStepCompleted = false
    private var activationProfilePictureStepCompleted = false

    /**
     * Set to true as soon as an ad is requested, before the callback arrives, so repeated calls to
     * loadAdsIfNeeded while a request is pending do not request again.
     */
    internal var adIsLoaded = false
    private var currentAd: SENativeAd? = null
    /**
     * Ensures observeProgress adds its two database observers once, although refreshProgress can
     * call it on every agenda emission and every resume.
     */
    private var progressObserversAdded = false

    /**
     * The present and absent buttons send the new status directly; tapping an already selected
     * status instead asks for confirmation before switching to the opposite one.
     */
    private val onEventCardClickListener: OnEventCardClickListener =
        object : OnEventCardClickListener {
            override fun onClick(event: FlatEvent) {
                launchEventActivity(event)
            }

            override fun onPresentClick(event: FlatEvent) {
                changeMyAttendanceForEvent(event.id, "present")
                TrackingManager.trackTeamTapEvent(
                    Action.EVENT_PRESENCE_BUTTON,
                    Label.PRESENCE_PRESENT,
                )
            }

            override fun onPresentSelectedClick(event: FlatEvent) {
                showAttendanceDialog(event.id, true)
                TrackingManager.trackTeamTapEvent(
                    Action.EVENT_PRESENCE_BUTTON,
                    Label.PRESENCE_CHANGE,
                )
            }

            override fun onAbsentClick(event: FlatEvent) {
                changeMyAttendanceForEvent(event.id, "absent")
                TrackingManager.trackTeamTapEvent(
                    Action.EVENT_PRESENCE_BUTTON,
                    Label.PRESENCE_ABSENT,
                )
            }

            override fun onAbsentSelectedClick(event: FlatEvent) {
                showAttendanceDialog(event.id, false)
                TrackingManager.trackTeamTapEvent(
                    Action.EVENT_PRESENCE_BUTTON,
                    Label.PRESENCE_CHANGE,
                )
            }

            override fun onPlayersInviteClick(event: FlatEvent) {
                val intent = Intent(context, InviteAttendeesActivity::class.java)
                intent.putExtra("is_past", event.isPast)
                // The invite screen gets only is_past as an extra; the event it works on is taken
                // from EventManager.eventId.
                EventManager.eventId = event.id
                inviteLauncher.launch(intent)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, so a previously loaded ad held in currentAd is handed to the
        // adapter again without a new request.
        loadAdsIfNeeded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The adapter is created once per fragment instance rather than per view, so its rows,
        // page links and ad are kept when only the view is rebuilt.
        adapter = EventAdapter(onEventCardClickListener, resources)
        AppRaterManager.showLikeDialogIfNeeded(context)
        val liveData = DatabaseManager.getEvents()
        liveData.observe(
            this,
        ) { events: Array<Event>? -> }
        eventsLiveData = liveData

        // Listens for the request_calendar_refresh and reload_ads actions; each registration is
        // paired with an unregister call in onDestroy.
        context?.let { ctx ->
            LocalBroadcastManager.getInstance(ctx).registerReceiver(
                this.refreshCalendarListener,
                IntentFilter("request_calendar_refresh"),
            )
            LocalBroadcastManager.getInstance(ctx).registerReceiver(
                this.refreshAdsListener,
                IntentFilter("reload_ads"),
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(this.refreshCalendarListener)
            LocalBroadcastManager.getInstance(it).unregisterReceiver(this.refreshAdsListener)
        }
    }

    override val layoutRes: Int
        get() = R.layout.fragment_agenda

    override val recyclerViewRes: Int
        get() = R.id.recycler_view_agenda

    /**
     * With rows already shown, only the thin progress line signals loading; with an empty list the
     * line stays hidden.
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
     * The activation card is wired only when checkActivation allows it, so its view fields stay
     * null otherwise and every use of them is null-checked.
     */
    override fun initView(root: View) {
        super.initView(root)
        loaderLine = root.findViewById(R.id.progress_line)
        fab = root.findViewById(R.id.fab_agenda)
        fab.setOnClickListener(View.OnClickListener { startCreateEventActivity() })
        btnScrollPrimaryEvent = root.findViewById(R.id.bt_scroll_today)
        btnScrollPrimaryEvent.setOnClickListener(View.OnClickListener { smoothScrollToPrimaryEvent() })
        btnScrollPrimaryEvent.visibility = View.GONE
        tvEmpty = root.findViewById(android.R.id.empty)
        emptyContainer = root.findViewById(R.id.empty_container)
        btnCreateEvent = root.findViewById(R.id.btn_create_event)
        retryLayout.setOnClickListener(View.OnClickListener { view: View? -> refresh() })
        checkActivation(root)
    }

    private fun checkActivation(root: View) {
        context?.let { context ->
            val team = UserDataManager.team
            if (team != null &&
                CoachActivationManager.shouldDisplayActivation(context, team)
            ) {
                initActivation(root)
            }
        }
    }

    /**
     * Makes the activation card visible, keeps its background sized to the card's height and
     * starts progress observation.
     */
    private fun initActivation(root: View) {
        activationTitle = root.findViewById(R.id.tv_title)
        activationProgressContainer = root.findViewById(R.id.progression_container)
        val container = root.findViewById<View>(R.id.activation_container)
        container.visibility = View.VISIBLE
        // Each layout pass writes the container's current height into the background's layout
        // params.
        container.addOnLayoutChangeListener(
            View.OnLayoutChangeListener {
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    leftWas: Int,
                    topWas: Int,
                    rightWas: Int,
                    bottomWas: Int,
                ->
                val background =
                    root.findViewById<View>(R.id.activation_container_background)
                val params = background.layoutParams
                params.height = container.height
            },
        )
        container.setOnClickListener(View.OnClickListener { v: View? -> launchActivation() })
        activationContainer = container
        activationProgressVisualisation =
            root.findViewById<CoachActivationProgressionVisualisation>(R.id.activation_progress)
        tvActivationProgress = root.findViewById<TextView>(R.id.tv_progress)

        observeProgress()
    }

    /**
     * Starts the coach activation screen with a shared-element transition for the card, its
     * progress row and its title, matched by the transition names in string resources, then tracks
     * the tap.
     */
    fun launchActivation() {
        activity?.let { fragmentActivity ->
            val i = Intent(fragmentActivity, CoachActivationActivity::class.java)
            val options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    fragmentActivity,
                    Pair.create<View?, String?>(
                        this.activationContainer,
                        getString(R.string.coach_activation_container_transition),
                    ),
                    Pair.create<View?, String?>(
                        this.activationProgressContainer,
                        getString(R.string.coach_activation_progression_transition),
                    ),
                    Pair.create<View?, String?>(
                        this.activationTitle,
                        getString(R.string.coach_activation_title_transition),
                    ),
                )
            fragmentActivity.startActivity(i, options.toBundle())

            TrackingManager.trackActivationProgressEvent(Action.SUMMARY_TAPPED)
        }
    }

    /**
     * Both entry points only re-evaluate whether the activation card should still be shown and
     * refresh its progress.
     */
    fun onActivityResume() {
        refreshProgress()
    }

    fun closeActivation() {
        refreshProgress()
    }

    /**
     * Declared as a getter, so each access builds a new listener; setupRecycler reads it once when
     * adding it.
     */
    private val paginationListener: RecyclerView.OnScrollListener
        get() = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Page loads are checked only after scrolling settles, and isLoading in
                // sendRequest drops any request made while another is running.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // The top edge is checked first: when both the first and the last item are visible
                // and both pages exist, only the previous page is requested.
                if (layoutManager.findFirstVisibleItemPosition() == 0 && adapter.hasPrevPage()) {
                    sendRequest(adapter.prevPage!!, LoadingType.PREV)
                } else if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1 &&
                    adapter.hasNextPage()
                ) {
                    sendRequest(adapter.nextPage!!, LoadingType.NEXT)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Example: with the primary event at position 5, a first visible position of 8
                // shows an up arrow, a last visible position of 3 shows a down arrow, and any
                // window containing 5 hides the button. With no primary event the position is -1,
                // the first branch usually matches, and showScrollButtonIfNeeded then hides the
                // button.
                val primaryEventPos = adapter.getPrimaryEventPos()
                if (layoutManager.findFirstVisibleItemPosition() > primaryEventPos) {
                    showScrollButtonIfNeeded(ArrowDirection.UP)
                } else if (layoutManager.findLastVisibleItemPosition() < primaryEventPos) {
                    showScrollButtonIfNeeded(ArrowDirection.DOWN)
                } else {
                    hideScrollButton()
                }
            }
        }

    override fun setupRecycler() {
        // Without an item animator, populate calls and ad insertions redraw rows without
        // animation.
        recyclerView.itemAnimator = null
        // The layout manager is assigned before the database observer is added because that
        // observer scrolls with it.
        layoutManager = ScrollWithoutOffsetLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        getAgendaFromDB()
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(paginationListener)
    }

    /**
     * Observed with the view lifecycle owner, so emissions stop reaching this fragment once its
     * view is destroyed.
     */
    private fun getAgendaFromDB() {
        requestLaunched = false
        agendaLiveData.observe(
            viewLifecycleOwner,
        ) { eventsResponse: EventsResponse? ->
            if (eventsResponse != null) {
                // Each emission replaces the list as an initial load, then jumps to the primary
                // event and refreshes the buttons and activation progress that depend on the new
                // rows.
                adapter.populate(eventsResponse, LoadingType.INIT)
                scrollToPrimaryEvent()
                showFabIfNeeded(eventsResponse)
                refreshProgress()

                if (!requestLaunched) {
                    launchRequest()
                    requestLaunched = true
                }
            } else {
                // A null emission means no stored agenda, so every such emission starts a network
                // request.
                launchRequest()
                requestLaunched = true
            }
        }
    }

    /**
     * Rows are cleared first so the list and the scroll button do not show stale data while the
     * new agenda is fetched and written to the database.
     */
    fun refresh() {
        adapter.clear()
        hideScrollButton()
        launchRequest()
    }

    /**
     * The base class hook is left empty; paging uses the overload that takes a page URL and a
     * loading type.
     */
    override fun sendRequest() {
        // Do nothing
    }

    private fun launchEventActivity(e: FlatEvent) {
        EventManager.eventId = e.id
        startEventActivity()
    }

    fun startCreateEventActivity() {
        val intent = Intent(
            context,
            CreateEventActivity::class.java,
        )
        createEventLauncher.launch(intent)
    }

    /**
     * Loads one page from a URL held by the adapter and merges it as PREV or NEXT; it returns
     * without any feedback when a load is running or NetworkManager is blocked.
     */
    @Synchronized
    private fun sendRequest(pageUrl: String, loadingType: LoadingType) {
        if (isLoading || NetworkManager.isBlocked) {
            return
        }
        this.isLoading = true

        NetworkManager.eventAPI
            .getRelativeEvents(url = pageUrl)
            .enqueue(
                object : Callback<EventsResponse> {
                    override fun onResponse(
                        call: Call<EventsResponse>,
                        response: Response<EventsResponse>,
                    ) {
                        if (response.isSuccessful) {
                            response.body()?.let { body ->
                                adapter.populate(body, loadingType)
                                onStopLoading()
                                // Scroll down a bit if we loaded more events above
                                if (loadingType == LoadingType.PREV && recyclerView.scrollY == 0) {
                                    // Example: when 10 events were added above, the list is moved
                                    // to index 12.
                                    recyclerView.scrollToPosition(body.count + 2)
                                }
                            }
                        } else {
                            WsErrorHandler.handleError(
                                "getTeamEvents()",
                                response,
                                context,
                            )
                            onRequestFailure()
                        }
                        // Reset outside the success check, so an unsuccessful response also allows
                        // the next page request.
                        isLoading = false
                    }

                    override fun onFailure(call: Call<EventsResponse>, t: Throwable) {
                        WsErrorHandler.handleRequestFailure("getTeamEvents()", t)
                        onRequestFailure()
                        isLoading = false
                    }
                },
            )
    }

    /**
     * Full agenda reload; it returns early when there is no activity or the network is blocked,
     * and in that case onStartLoading is not called either.
     */
    private fun launchRequest() {
        activity?.let {
            if (NetworkManager.isBlocked) {
                return
            }
            onStartLoading()
            NetworkManager.eventAPI
                .getTeamEvents()
                .enqueue(
                    object : Callback<EventsResponse?> {
                        override fun onResponse(
                            call: Call<EventsResponse?>,
                            response: Response<EventsResponse?>,
                        ) {
                            if (response.isSuccessful) {
                                // get data
                                response.body()?.let { body ->
                                    DatabaseManager.insertAgenda(body)
                                    DatabaseManager.insertEvents(*body.items)
                                    // Hands the same response to BackgroundDownloader for the last
                                    // and next events.
                                    BackgroundDownloader.downloadLastAndNextEvent(body)
                                }

                                // Loaders are hidden and the list shown even when the body is
                                // null.
                                loader.setGone()
                                loaderLine.setGone()
                                recyclerView.setVisible()
                            } else {
                                WsErrorHandler.handleError(
                                    "getTeamEvents()",
                                    response,
                                    context,
                                )
                                onRequestFailure()
                            }
                        }

                        override fun onFailure(call: Call<EventsResponse?>, t: Throwable) {
                            WsErrorHandler.handleRequestFailure("getTeamEvents()", t)
                            onRequestFailure()
                        }
                    },
                )
        }
    }

    /**
     * Shows the full loader and sends the new status; on success the whole agenda is reloaded so
     * the cards reflect the change, and launchRequest's success path hides the loader again.
     */
    private fun changeMyAttendanceForEvent(eventId: Int, attendance: String) {
        if (NetworkManager.isBlocked) {
            return
        }

        loader.visibility = View.VISIBLE
        NetworkManager.eventAPI.changeMyAttendance(eventId = eventId, status = attendance)
            .enqueue(
                object : Callback<ChangeAttendanceResponse?> {
                    override fun onResponse(
                        call: Call<ChangeAttendanceResponse?>,
                        response: Response<ChangeAttendanceResponse?>,
                    ) {
                        if (response.isSuccessful) {
                            launchRequest()
                        } else {
                            // Only failures hide the loader here; success leaves that to the
                            // follow-up agenda request.
                            loader.visibility = View.GONE
                            WsErrorHandler.handleError(
                                "changeMyAttendance()",
                                response,
                                context,
                            )
                        }
                    }

                    override fun onFailure(call: Call<ChangeAttendanceResponse?>, t: Throwable) {
                        loader.visibility = View.GONE
                        WsErrorHandler.handleRequestFailure("changeMyAttendance()", t)
                    }
                },
            )
    }

    /**
     * present gives the current status: true means the user is marked present, so the dialog
     * offers the absent label and the positive button sends absent, while false does the reverse.
     * Female team labels replace the default ones when UserDataManager reports such a team.
     */
    private fun showAttendanceDialog(eventId: Int, present: Boolean) {
        context?.let {
            var messageId = if (present) R.string.label_status_me_absent else R.string.label_status_me_present
            if (present && UserDataManager.currentTeamIsFemaleTeam()) {
                messageId = R.string.label_status_me_absent_f
            } else if (!present && UserDataManager.currentTeamIsFemaleTeam()) {
                messageId = R.string.label_status_me_present_f
            }

            MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme_Material)
                .setTitle(R.string.label_modify_presence)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(
                    messageId,
                ) { dialog: DialogInterface?, id: Int ->
                    changeMyAttendanceForEvent(eventId, if (present) "absent" else "present")
                }
                .show()
        }
    }

    /**
     * Example: with createEvent non-null and 3 rows the fab shows and the empty container stays
     * gone; with 0 rows the fab hides and the empty container with its create button is shown
     * instead. With createEvent null both create entry points are hidden.
     */
    private fun showFabIfNeeded(response: EventsResponse?) {
        if (response == null) return

        emptyContainer.visibility =
            if (adapter.itemCount > 0) View.GONE else View.VISIBLE

        if (response.pager.createEvent != null) {
            if (adapter.itemCount > 0) {
                fab.show()
            } else {
                fab.hide()
            }

            btnCreateEvent.setOnClickListener(
                View.OnClickListener { v: View? ->
                    TrackingManager.trackTeamTapEvent(
                        Action.TAP_EMPTY_STATE_CTA,
                        Label.EMPTY_STATE_CTA_CALENDAR,
                    )
                    startCreateEventActivity()
                },
            )
            btnCreateEvent.visibility = View.VISIBLE
        } else {
            fab.hide()
            btnCreateEvent.visibility = View.GONE
        }

        // Padding depends on fab visibility, so it is recomputed after the fab changes.
        updateRecyclerViewPadding()
    }

    private fun hideScrollButton() {
        btnScrollPrimaryEvent.visibility = View.GONE
        updateRecyclerViewPadding()
    }

    /**
     * UP uses the up arrow and any other value the down arrow; a missing primary event (-1) hides
     * the button instead.
     */
    private fun showScrollButtonIfNeeded(direction: ArrowDirection) {
        val primaryEventPos = adapter.getPrimaryEventPos()
        if (primaryEventPos == -1) {
            btnScrollPrimaryEvent.visibility = View.GONE
            return
        }

        btnScrollPrimaryEvent.visibility = View.VISIBLE

        val drawable = when (direction) {
            ArrowDirection.UP -> R.drawable.ic_arrow_up_white_24dp
            else -> R.drawable.ic_arrow_down_white_24dp
        }
        btnScrollPrimaryEvent.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
        updateRecyclerViewPadding()
    }

    /**
     * Used by the scroll button to animate to the primary event, whereas scrollToPrimaryEvent
     * jumps there without animation after each database emission.
     */
    private fun smoothScrollToPrimaryEvent() {
        val primaryEventPos = adapter.getPrimaryEventPos()
        if (primaryEventPos != -1) {
            layoutManager.smoothScrollToPosition(recyclerView, primaryEventPos)
        }
    }

    private fun scrollToPrimaryEvent() {
        val primaryEventPos = adapter.getPrimaryEventPos()
        if (primaryEventPos != -1) {
            layoutManager.scrollToPositionWithoutOffset(primaryEventPos)
        }
    }

    /**
     * The tab defaults to event_tab_info; the event itself is not passed and comes from
     * EventManager.eventId.
     */
    private fun startEventActivity(fromCreation: Boolean = false, tab: String = "event_tab_info") {
        activity?.let { NavigationManager.startEventActivity(it, fromCreation, tab) }
    }

    /**
     * A failure removes the ad slot from the adapter; a success keeps the ad in currentAd so
     * loadAdsIfNeeded can redisplay it without a new request.
     */
    private fun loadAds() {
        AdManager.requestAdForLocation(
            AdLocation.CALENDAR,
            object : NativeAdListener {
                override fun didLoadNativeAd(ad: SENativeAd) {
                    currentAd = ad
                    if (ad != null) {
                        adapter.displayAd(ad)
                    }
                }

                override fun didFailToLoadAd() {
                    adapter.removeAd()
                }
            },
        )
        // Set right after the request is issued, not in the callback.
        this.adIsLoaded = true
    }

    internal fun loadAdsIfNeeded() {
        if (!this.adIsLoaded) {
            loadAds()
        } else {
            currentAd?.let { adapter.displayAd(it) }
        }
    }

    /**
     * Combines the four step flags through CoachActivationManager and pushes the result to both
     * the progress view and its label; either may be null when the card was never set up.
     */
    private fun updateProgress() {
        val count =
            CoachActivationManager.getProgress(
                activationTeamStepCompleted,
                activationMembersStepCompleted,
                activationEventStepCompleted,
                activationProfilePictureStepCompleted,
            )
        activationProgressVisualisation?.let {
            it.progress = count
            it.invalidate()
        }
        tvActivationProgress?.text = CoachActivationManager.getProgressString(count)
    }

    /**
     * The observers use the activity as lifecycle owner, so they stay active across view
     * recreation, and only progressObserversAdded keeps them from being added twice.
     */
    private fun observeProgress() {
        activity?.let { activity ->
            if (!progressObserversAdded) {
            progressObserversAdded = true
            DatabaseManager.getPlayers().observe(
                activity,
            ) { response: PlayersSortedResponse? ->
                this.activationMembersStepCompleted =
                    CoachActivationManager.isMemberStepCompleted(response)
                updateProgress()
            }
            DatabaseManager.getAgenda().observe(
                activity,
            ) { response: EventsResponse? ->
                this.activationEventStepCompleted =
                    CoachActivationManager.isEventStepCompleted(response)
                updateProgress()
            }
            }

            // The profile picture step has no stream to observe, so it is re-read on every call.
            activationProfilePictureStepCompleted =
                CoachActivationManager.isProfileStepCompleted()
            updateProgress()
        }
    }

    /**
     * Called on every agenda emission and on resume; it hides the card once CoachActivationManager
     * no longer wants it shown, and if the card was never set up the container is null, so neither
     * branch changes any visibility.
     */
    private fun refreshProgress() {
        UserDataManager.team?.let {
            activity?.let { fragmentActivity ->
                val shouldShowActivation =
                    CoachActivationManager.shouldDisplayActivation(fragmentActivity, it)

                if (shouldShowActivation) {
                    activationContainer?.let { it.setVisible() }
                    observeProgress()
                } else {
                    activationContainer?.let { it.setGone() }
                }
            }
        }
    }

    /**
     * The fab takes priority: while it is visible its padding applies even if the scroll button is
     * also showing, and with neither the padding is 0. Only the bottom padding changes.
     */
    private fun updateRecyclerViewPadding() {
        val paddingBottom: Number =
            if (fab.isVisible()) {
                resources.getDimension(R.dimen.calendar_fab_bottom_padding)
            } else if (btnScrollPrimaryEvent.isVisible()) {
                resources.getDimension(R.dimen.calendar_button_bottom_padding)
            } else {
                0
            }

        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            paddingBottom.toInt(),
        )
    }

    private enum class ArrowDirection { UP, DOWN }
}
