/*
 * Shows one event's detail screen: a header with either a title or two opponents and a score,
 * attendance buttons for the current user, an edit button, and a tabbed pager. onCreate starts a
 * fetch with sendRequest, which stores the event through DatabaseManager; the screen is redrawn
 * only when EventManager.observableEvent emits, never from the response itself. The first emission
 * replaces the id -1 placeholder, builds the pager, registers the local broadcast receivers and
 * then binds; later emissions only bind. Attendance changes and refresh broadcasts lead back to
 * sendRequest, so every update takes that same path through the observer.
 */
package com.calsator.android.event

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.activation.coach.CoachActivationManager
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.PremiumPaymentBroadcast
import com.calsator.android.broadcast.PremiumPaymentCallback
import com.calsator.android.broadcast.RefreshCalendarBroadcast
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.common.ContentHelper
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.BackgroundDownloader
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.RequestCallback
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Event
import com.calsator.android.data.ws.response.ChangeAttendanceResponse
import com.calsator.android.databinding.ActivityEventBinding
import com.calsator.android.event.edition.actions.PostponeEventDialog
import com.calsator.android.event.edition.opponent.OpponentStatsActivity
import com.calsator.android.event.invitation.InviteAttendeesActivity
import com.calsator.android.event.other.ScoreDetailDialog
import com.calsator.android.event.tab.EventPagerAdapter
import com.calsator.android.home.HomeActivity
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.payment.PremiumPaymentConfirmationDialog
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.RequestLifecycle
import com.calsator.android.utils.extensions.drawable
import com.calsator.android.utils.extensions.setBackgroundColorRes
import com.calsator.android.utils.extensions.setTextColorRes
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.widget.CustomCoordinator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventActivity : TeamEndActivity(), RequestLifecycle, UpdateEventCallback {

    /**
     * Assigned first in onCreate; every other method reads views through it.
     */
    private lateinit var binding: ActivityEventBinding

    /**
     * Created only in createActivity, which runs on the first observed event. bind,
     * requestStatRefresh and the tab switches must not run before that, or the lateinit access
     * throws.
     */
    private lateinit var eventPagerAdapter: EventPagerAdapter

    /**
     * One-shot tab request read from the "event_tab" extra. The first bind applies it and then
     * clears it, so later refreshes never move the user's tab.
     */
    private var displayTab: String? = null
    /**
     * Intent extras. onCreate finishes the activity when they are null, which is why
     * createActivity can use bundle!!.
     */
    private var bundle: Bundle? = null
    /**
     * Placeholder with id -1, meaning no event has been received yet. The observer in onCreate
     * checks this id to decide whether to build the screen before binding.
     */
    private var event = FlatEvent(-1)

    /**
     * Set in createActivity from the "from_notification" extra and read by onBackPressed.
     */
    private var isFromNotification = false
    /**
     * Limits the lineup download in bind to one attempt per activity instance. It is set before
     * the request starts, so a failed download is not tried again.
     */
    private var lineupRequestDone = false

    private val updateEventReceiver = UpdateEventBroadcast(this)
    /**
     * Created lazily when createActivity registers it. When a premium payment finishes, the event
     * is fetched again and the confirmation dialog is posted 500 ms later on the main looper.
     */
    private val premiumPaymentReceiver by lazy {
        PremiumPaymentBroadcast(object : PremiumPaymentCallback {
            override fun didFinishPremiumPayment() {
                requestRefresh()
                Handler(Looper.getMainLooper()).postDelayed({
                    PremiumPaymentConfirmationDialog().show(
                            supportFragmentManager,
                            PremiumPaymentConfirmationDialog::class.java.simpleName)
                }, 500)
            }
        })
    }

    /**
     * Hides the floating button on downward scroll and shows it on upward scroll, but only when
     * event.showFab() is true. Otherwise the button keeps the state bindFab gave it.
     */
    private val scrollListener = object : CustomCoordinator.ScrollListener {
        override fun onScrollDown() {
            if (event.showFab()) {
                binding.fab.hide()
            }
        }

        override fun onScrollUp() {
            if (event.showFab()) {
                binding.fab.show()
            }
        }
    }

    /**
     * Runs in two stages. The first `when` covers past events, where everything is hidden, and
     * events without attendance groups, where only the invite button may show; both can return
     * early. The second `when` then picks the RSVP pair, one selected-state control, or nothing.
     * Any path that reaches the end hides the invite button.
     */
    private fun bindActionButtons(event: FlatEvent) {
        when {
            event.isPast -> {
                binding.btnPresent.visibility = View.GONE
                binding.btnAbsent.visibility = View.GONE
                binding.btnPresentSelected.visibility = View.GONE
                binding.btnAbsentSelected.visibility = View.GONE
                binding.btnInvitePlayers.visibility = View.GONE
                binding.btnWaitingList.visibility = View.GONE
                binding.tvNotSelected.visibility = View.GONE
                return
            }
            // If the user cannot invite, this branch falls through. The RSVP branch below needs
            // non-null groups, so control goes on to hasMe() or to the final else.
            event.attendanceGroups.isNull() -> {
                binding.btnPresent.visibility = View.GONE
                binding.btnAbsent.visibility = View.GONE
                binding.btnPresentSelected.visibility = View.GONE
                binding.btnAbsentSelected.visibility = View.GONE
                binding.btnWaitingList.visibility = View.GONE
                binding.tvNotSelected.visibility = View.GONE
                if (event.canInvite()) {
                    binding.btnInvitePlayers.visibility = View.VISIBLE

                    binding.btnInvitePlayers.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.action_invite_player_f else R.string.action_invite_player)
                    binding.btnInvitePlayers.setOnClickListener {
                        val intent = Intent(this, InviteAttendeesActivity::class.java)
                        intent.putExtra("is_past", event.isPast)
                        startActivity(intent)
                    }
                    return
                } else {
                    binding.btnInvitePlayers.visibility = View.GONE
                }
            }
        }

        val me = event.me

        when {
            // A null `me` makes isTrue() false, so users without a participant entry never get the
            // RSVP buttons.
            me?.isRsvp.isTrue() && event.attendanceGroups.isNotNull() -> {
                binding.btnPresent.visibility = View.VISIBLE
                binding.btnAbsent.visibility = View.VISIBLE

                binding.btnPresent.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_present_f else R.string.state_present)
                // Each button sends its status string to the server through changeMyAttendance.
                // The screen then refreshes through sendRequest, not by changing these views
                // directly.
                binding.btnPresent.setOnClickListener {
                    changeMyAttendance("present")
                }
                binding.btnAbsent.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_absent_f else R.string.state_absent)
                binding.btnAbsent.setOnClickListener {
                    changeMyAttendance("absent")
                }
                binding.btnAbsentSelected.visibility = View.GONE
                binding.btnPresentSelected.visibility = View.GONE
                binding.btnWaitingList.visibility = View.GONE
                binding.tvNotSelected.visibility = View.GONE
            }
            // The inner checks run in order and the first match wins, so a not-selected state wins
            // over absent, present and waiting list.
            event.hasMe() -> {
                binding.btnPresent.visibility = View.GONE
                binding.btnAbsent.visibility = View.GONE
                when {
                    ContentHelper.isNotSelected(event) -> {
                        binding.tvNotSelected.visibility = View.VISIBLE
                        binding.btnAbsentSelected.visibility = View.GONE
                        binding.btnPresentSelected.visibility = View.GONE
                        binding.btnWaitingList.visibility = View.GONE
                        binding.tvNotSelected.setText(if (UserDataManager.currentTeamIsFemaleTeam())
                            R.string.state_not_selected_f else R.string.state_not_selected)
                    }
                    ContentHelper.isAbsent(event) -> {
                        binding.btnPresentSelected.visibility = View.GONE
                        binding.tvNotSelected.visibility = View.GONE
                        binding.btnWaitingList.visibility = View.GONE
                        binding.btnAbsentSelected.visibility = View.VISIBLE
                        // The condition is inverted compared with the other buttons, but it picks
                        // the same female or default string.
                        binding.btnAbsentSelected.setText(if (!UserDataManager.currentTeamIsFemaleTeam())
                            R.string.state_absent else R.string.state_absent_f)
                        binding.btnAbsentSelected.setOnClickListener {
                            // Passing false makes the dialog offer to switch to present.
                            showAttendanceDialog(false)
                        }
                    }
                    ContentHelper.isPresent(event) -> {
                        binding.btnAbsentSelected.visibility = View.GONE
                        binding.tvNotSelected.visibility = View.GONE
                        binding.btnWaitingList.visibility = View.GONE
                        binding.btnPresentSelected.visibility = View.VISIBLE
                        binding.btnPresentSelected.setText(if (!UserDataManager.currentTeamIsFemaleTeam())
                            R.string.state_present else R.string.state_present_f)
                        binding.btnPresentSelected.setOnClickListener {
                            showAttendanceDialog(true)
                        }
                        // setCompoundDrawables draws the drawable with its current bounds, so they
                        // are set by hand: 16 dp becomes 32 px at density 2.0, giving bounds (0,
                        // 0, 32, 32). The icon sits at the end of the button.
                        val icon = this.drawable(R.drawable.check_white)
                        val iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, resources.displayMetrics).toInt()
                        icon?.setBounds(0, 0, iconSize, iconSize)
                        binding.btnPresentSelected.setCompoundDrawables(null, null, icon, null)
                    }
                    ContentHelper.isOnWaitingList(event) -> {
                        binding.btnAbsentSelected.visibility = View.GONE
                        binding.btnPresentSelected.visibility = View.GONE
                        binding.tvNotSelected.visibility = View.GONE

                        binding.btnWaitingList.visibility = View.VISIBLE
                        // Waiting-list users are treated as "here", so the dialog offers to switch
                        // them to absent.
                        binding.btnWaitingList.setOnClickListener { showAttendanceDialog(true) }
                    }
                    else -> {
                        binding.btnAbsentSelected.visibility = View.GONE
                        binding.btnPresentSelected.visibility = View.GONE
                        binding.btnWaitingList.visibility = View.GONE
                        binding.tvNotSelected.visibility = View.GONE
                    }
                }
            }
            else -> {
                binding.btnPresent.visibility = View.GONE
                binding.btnAbsent.visibility = View.GONE
                binding.btnAbsentSelected.visibility = View.GONE
                binding.btnPresentSelected.visibility = View.GONE
                binding.btnWaitingList.visibility = View.GONE
                binding.tvNotSelected.visibility = View.GONE
            }
        }

        // Reached only when neither early return ran. This hides an invite button that an earlier
        // bind of a different event state may have shown.
        binding.btnInvitePlayers.visibility = View.GONE
    }

    /**
     * The edit button opens event creation with this event's id when the user can update the
     * event. Otherwise its listener is cleared and the button is hidden.
     */
    private fun bindFab(event: FlatEvent) {
        binding.fab.apply {
            if (event.canUpdateEvent()) {
                setOnClickListener {
                    NavigationManager.startCreateEventActivity(this@EventActivity, event.id)
                }
                show()
            } else {
                setOnClickListener(null)
                hide()
            }
        }
    }

    private fun bindHeader(event: FlatEvent) {
        // Display postponed or canceled message
        binding.tvCanceledEvent.apply {
            // Canceled wins over an unknown date. Only the postponed banner is clickable, and it
            // opens the postpone dialog.
            when {
                event.isCanceled() -> {
                    setVisible()
                    setBackgroundColorRes(R.color.bg_canceled_event)
                    setText(R.string.event_canceled)
                    setOnClickListener(null)
                }
                event.isDateUnknown() -> {
                    setVisible()
                    setBackgroundColorRes(R.color.bg_postponed_event)
                    setText(R.string.event_postponed_unknown_date)
                    setOnClickListener { displayPostponeEventDialog() }
                }
                else -> {
                    setGone()
                }
            }
        }

        val hasOpponentLeft = event.hasOpponentLeft()
        val hasOpponentRight = event.hasOpponentRight()

        // With no opponent on either side, the plain title is shown. Having either one switches to
        // the versus layout, and a missing side is passed as is to getDisplayNameV2.
        if (!hasOpponentLeft && !hasOpponentRight) {
            binding.tvEventTitle.apply {
                setVisible()
                text = event.getTitle()
            }
        } else {
            binding.tvVs.apply {
                setVisible()
            }

            // Line
            binding.containerLine.apply {
                setVisible()
            }

            binding.tvOpponentLeftName.apply {
                setVisible()
                text = ContentHelper.getDisplayNameV2(event.opponentLeft, resources)
            }

            binding.tvOpponentRightName.apply {
                setVisible()
                text = ContentHelper.getDisplayNameV2(event.opponentRight, resources)
            }

            // Scores are shown only when both sides have one. INVISIBLE with a single space keeps
            // the row's layout space while showing nothing.
            if (event.opponentLeft?.score.isNull() || event.opponentRight?.score.isNull()) {
                binding.tvOpponentLeftScore.visibility = View.INVISIBLE
                binding.tvOpponentLeftScore.text = " "
                binding.tvOpponentRightScore.visibility = View.INVISIBLE
                binding.tvOpponentRightScore.text = " "
            } else {
                binding.tvOpponentLeftScore.visibility = View.VISIBLE
                binding.tvOpponentRightScore.visibility = View.VISIBLE
                binding.tvOpponentLeftScore.text = event.opponentLeft?.score
                binding.tvOpponentRightScore.text = event.opponentRight?.score

                // Falls back to an empty string, which matches neither "opponent_left" nor
                // "opponent_right" below.
                val myOpponent = event.me?.opponent ?: ""

                // The side flagged as the current team is chosen first, checking left before
                // right. Only when neither is flagged does the user's own "opponent" field pick
                // the side whose result sets the color.
                val myTeam = when {
                    event.opponentLeft.isCurrentTeam ->
                        event.opponentLeft
                    event.opponentRight.isCurrentTeam ->
                        event.opponentRight
                    else ->
                        null
                }

                val opponent = when {
                    myTeam.isNotNull() -> myTeam
                    myOpponent == "opponent_left" -> event.opponentLeft
                    myOpponent == "opponent_right" -> event.opponentRight
                    else -> null
                }

                // Both scores take the color of the chosen side's result. For example, if the left
                // side is the current team and isVictory is true, both scores turn se_bg_green;
                // with no chosen side they stay medium_grey.
                val colorRes = when {
                    opponent == null -> R.color.medium_grey
                    opponent.isVictory -> R.color.se_bg_green
                    opponent.isDefeat -> R.color.se_red
                    opponent.isTie -> R.color.bg_postponed_event
                    else -> R.color.medium_grey
                }

                binding.tvOpponentLeftScore.setTextColorRes(colorRes)
                binding.tvOpponentRightScore.setTextColorRes(colorRes)
            }

            if (event.canUpdateEvent()) {
                // Both names open the opponent chooser through NavigationManager.
                val clickListener = View.OnClickListener { chooseOpponent() }
                binding.tvOpponentLeftName.setOnClickListener(clickListener)
                binding.tvOpponentRightName.setOnClickListener(clickListener)
            }

            // Click on the score
            if (hasOpponentLeft && hasOpponentRight) {
                // Without a score, a user who can update stats is sent to the stats entry screen.
                // Once a score exists, tapping it opens the detail dialog for everyone. Otherwise
                // the listener is set to null.
                val clickListener: View.OnClickListener? = when {
                    event.canUpdateStats() && !event.hasScore() -> View.OnClickListener {
                        startActivity(Intent(applicationContext, OpponentStatsActivity::class.java))
                    }
                    event.hasScore() -> View.OnClickListener {
                        ScoreDetailDialog().show(supportFragmentManager, "ScoreDetailDialog")
                    }
                    else -> null
                }

                binding.tvOpponentLeftScore.setOnClickListener(clickListener)
                binding.tvOpponentRightScore.setOnClickListener(clickListener)
            }
        }
    }

    /**
     * Shows the progress line and sends `attendance` ("present" or "absent") to the server. The
     * URL is captured before enqueue so both error handlers can report it.
     */
    private fun changeMyAttendance(attendance: String) {
        onStartLoading()
        val call = NetworkManager.eventAPI.changeMyAttendance(status = attendance)
        val url = call.request().url.toString()
        call.enqueue(object : Callback<ChangeAttendanceResponse> {
            override fun onResponse(call: Call<ChangeAttendanceResponse>, response: Response<ChangeAttendanceResponse>) {
                if (response.isSuccessful) {
                    val attendance = response.body()

                    // A successful response with a body refreshes the calendar and fetches the
                    // event again. sendRequest shows the progress line again until the new event
                    // is stored.
                    if (attendance != null) {
                        onStopLoading()
                        RefreshCalendarBroadcast.requestCalendarRefresh(this@EventActivity)
                        sendRequest()
                        return
                    }
                }
                // Reached by a non-2xx response or by a 2xx response with an empty body. Both are
                // sent to the same error handler.
                WsErrorHandler.handleError(url, response, null, this@EventActivity)
                onStopLoading()
            }

            override fun onFailure(call: Call<ChangeAttendanceResponse>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                onStopLoading()
            }
        })
    }

    private fun chooseOpponent() {
        NavigationManager.goTo(this, Destination.CHOOSE_OPPONENT)
    }

    /**
     * Run once, from the first observer emission in onCreate. It needs the non-null bundle and the
     * loaded event. It builds the pager and tabs, registers the two local receivers that onDestroy
     * unregisters, and records tracking.
     */
    private fun createActivity() {
        isFromNotification = bundle?.getBoolean("from_notification", false).isTrue()

        eventPagerAdapter = EventPagerAdapter(this, supportFragmentManager, bundle!!, event)

        binding.pager.apply {
            adapter = eventPagerAdapter
            // Keeps every tab's fragment alive. bind sets this again because the tab count can
            // change with the event.
            offscreenPageLimit = eventPagerAdapter.count

            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // The last tab the user actually stayed on. Selecting the forum or lineup tab does
                // not update it.
                private var position: Int = 0

                override fun onPageScrollStateChanged(state: Int) {
                    // When a swipe settles, the remembered page is refreshed with the current
                    // event. The bounds check guards against a tab count that has since shrunk.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (position < eventPagerAdapter.count) {
                            eventPagerAdapter.updatePage(position, event)
                        }
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // The forum tab works like a button. It opens the comment screen, and 500 ms
                    // later the pager snaps back to the remembered tab. For example, from tab 0 a
                    // tap on the forum tab launches comments and then returns the pager to tab 0.
                    if (position == eventPagerAdapter.forumFragmentIndex) {
                        NavigationManager.startCommentActivity(this@EventActivity, this@EventActivity.event.threadId, this@EventActivity.event)
                        Handler(Looper.getMainLooper()).postDelayed({ binding.pager.setCurrentItem(this.position) }, 500)
                    } else if (position == eventPagerAdapter.lineupFragmentIndex) {
                        eventPagerAdapter.displayLineup()
                    } else {
                        this.position = position
                    }

                    // Page views are tracked for every selection, including the forum tab that is
                    // immediately left.
                    val page = eventPagerAdapter.getTrackingPageForSelectedFragment(position)
                    if (page != null) {
                        TrackingManager.trackPageView(this@EventActivity, page)
                    }
                }
            })
        }

        binding.tabLayout.setupWithViewPager(binding.pager)

        eventPagerAdapter.updateStats(event)

        // These actions are delivered to updateEventReceiver through LocalBroadcastManager, so
        // only broadcasts from inside this app process reach it. This activity implements the
        // UpdateEventCallback methods that carry out refresh, loading, tab switching and
        // finishing.
        val intentFilter = IntentFilter()
        intentFilter.addAction("update_event")
        intentFilter.addAction("request_refresh")
        intentFilter.addAction("request_stats_refresh")
        intentFilter.addAction("start_loading")
        intentFilter.addAction("end_loading")
        intentFilter.addAction("switch_to_info_tab")
        intentFilter.addAction("switch_to_players_tab")
        intentFilter.addAction("switch_to_lineups_tab")
        intentFilter.addAction("request_finish")
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        broadcastManager.registerReceiver(updateEventReceiver, intentFilter)
        broadcastManager.registerReceiver(premiumPaymentReceiver, IntentFilter("premium_payment_completed"))

        // The coach activation snack bar is considered only when the screen was opened right after
        // creating an event and a team is loaded. Its action finishes this activity.
        val isEventCreation = intent.getBooleanExtra("is_event_creation", false)

        // Displays a snack bar depending on the state of the Coach activation process
        val team = UserDataManager.team
        if (team != null && isEventCreation) {
            val coordinatorLayout = binding.coordinatorLayout
            CoachActivationManager.displayEventSnackBarIfNeeded(this, team, coordinatorLayout, View.OnClickListener { finish() })
        }

        TrackingManager.trackEventPageView(this, event.isPast.isTrue())
    }

    private fun displayPostponeEventDialog() {
        PostponeEventDialog().show(supportFragmentManager, "PostponeEventDialog")
    }

    /**
     * The order matters: the binding and the default labels are set first, then the extras are
     * checked, the fetch is started, and observing begins. When the extras are missing, the method
     * returns before the observer is attached.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_event)

        binding.coordinatorLayout
                .setScrollListener(scrollListener)

        binding.btnPresent.setText(if (UserDataManager.currentTeamIsFemaleTeam())
            R.string.state_available_f else R.string.state_available)
        binding.btnAbsent.setText(if (UserDataManager.currentTeamIsFemaleTeam())
            R.string.state_absent_f else R.string.state_absent)
        binding.btnAbsentSelected.setText(if (!UserDataManager.currentTeamIsFemaleTeam())
            R.string.state_absent else R.string.state_absent_f)

        // Everything this screen reads at startup comes from the intent extras. The saved-state
        // bundle is only passed to super.
        this.bundle = intent.extras

        if (this.bundle == null) {
            Toaster.toast(R.string.error_generic)
            finish()
            return
        }

        displayTab = this.bundle?.getString("event_tab")

        sendRequest()

        EventManager.startObserving(this)

        // Null emissions are ignored. The `!!` throws if buildFlatEvent returns null for a
        // non-null event. The placeholder id -1 makes the first emission build the pager before
        // binding.
        EventManager.observableEvent.observe(this) { e ->
            if (e.isNotNull()) {
                if (event.id == -1) {
                    event = EventManager.buildFlatEvent(e)!!
                    createActivity()
                    bind(event)
                } else {
                    event = EventManager.buildFlatEvent(e)!!
                    bind(event)
                }
            }
        }

        TrackingManager.trackPageView(this, Page.EVENT_SHEET)
    }

    override fun onBackPressed() {
        // Opened from a notification, back starts HomeActivity with NEW_TASK and CLEAR_TASK,
        // replacing the task instead of leaving the app.
        if (isFromNotification) {
            val intent = Intent(applicationContext, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            TaskStackBuilder.create(this).addNextIntent(intent).startActivities()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The settings item's visibility is decided later in onPrepareOptionsMenu, which bind triggers
     * through invalidateOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.settings, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both receivers are unregistered here. If createActivity never ran, the lazy payment receiver
     * is created at this point only to be unregistered.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateEventReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(premiumPaymentReceiver)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up is handled by NavigationManager when possible. If that returns false, the default
            // handling runs.
            android.R.id.home -> return NavigationManager.activateUpAsBack(this, item) || super.onOptionsItemSelected(item)
            R.id.settings -> openActionPanel()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Follows the same rule as the floating button. Before the first event arrives, the
        // placeholder decides.
        menu?.findItem(R.id.settings)?.isVisible = this.event.showFab()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestFailure() {
        onStopLoading()
    }

    /**
     * Each time the activity comes back from stopped, the stored team is set again as the current
     * team.
     */
    override fun onRestart() {
        super.onRestart()
        UserDataManager.setCurrentTeam(UserDataManager.team);
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Super is not called, so no instance state is saved
    }

    /**
     * One shared progress line serves the event fetch, attendance changes and the start/end
     * loading broadcasts. Any stop call hides it.
     */
    override fun onStartLoading() {
        binding.progressLine.root.setVisible()
    }

    override fun onStopLoading() {
        binding.progressLine.root.setGone()
    }

    override fun requestFinish() {
        finish()
    }

    override fun requestRefresh() {
        sendRequest()
    }

    /**
     * Starts a fetch, then pushes the event currently held to the stats tab right away. The
     * fetched event reaches the adapter later through the observer and bind.
     */
    override fun requestStatRefresh() {
        sendRequest()
        eventPagerAdapter.updateStats(event)
    }

    override fun requestSwitchToInfoTab() {
        switchToEventTab()
    }

    override fun requestSwitchToLineupsTab() {
        switchToLineupTab()
    }

    override fun requestSwitchToPlayersTab() {
        switchToPlayersTab()
    }

    override fun startLoading() {
        onStartLoading()
    }

    override fun stopLoading() {
        onStopLoading()
    }

    /**
     * Also called from outside this class within the module. A successful body is only stored with
     * DatabaseManager; the screen is updated later by the observer in onCreate. When the activity
     * is finishing, the event is not stored and the progress line is left alone.
     */
    internal fun sendRequest() {
        onStartLoading()
        val call = NetworkManager.eventAPI.getEvent()
        val url = call.request().url.toString()
        call.enqueue(object : Callback<Event> {
            override fun onResponse(call: Call<Event>, response: Response<Event>) {
                if (response.isSuccessful) {
                    val e = response.body()

                    if (e != null) {
                        if (!isFinishing) {
                            DatabaseManager.insertEvent(e)
                            onStopLoading()
                        }
                        return
                    }
                }
                // A non-2xx response and a 2xx response with an empty body both go to the error
                // handler, then hide the progress line.
                WsErrorHandler.handleError(url, response, null, this@EventActivity)
                onRequestFailure()
            }

            override fun onFailure(call: Call<Event>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                onRequestFailure()
            }
        })
    }

    /**
     * isHere means the user is currently present or on the waiting list. The positive button then
     * offers the opposite state, for example "absent" when isHere is true, and sends it through
     * changeMyAttendance.
     */
    private fun showAttendanceDialog(isHere: Boolean) {
        val positiveResId: Int = when {
            isHere && UserDataManager.currentTeamIsFemaleTeam() -> R.string.label_status_me_absent_f
            isHere -> R.string.label_status_me_absent
            UserDataManager.currentTeamIsFemaleTeam() -> R.string.label_status_me_present_f
            else -> R.string.label_status_me_present
        }

        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme_Material)
                .setTitle(R.string.label_modify_presence)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(positiveResId) { dialog, which -> changeMyAttendance(if (isHere) "absent" else "present") }
                .show()
    }

    /**
     * Unlike the lineup and stats switches, this does not check the index for -1.
     */
    private fun switchToEventTab() {
        binding.pager.apply {
            currentItem = eventPagerAdapter.overviewFragmentIndex
        }
    }

    private fun switchToLineupTab() {
        // The adapter reports -1 when the event has no lineup tab, and in that case the pager
        // stays where it is.
        eventPagerAdapter.lineupFragmentIndex.takeIf { it != -1 }?.let {
            binding.pager.setCurrentItem(it)
        }
    }

    /**
     * Redraws everything for the given event in a fixed order: title, menu, header, buttons,
     * floating button, page limit and adapter. It then applies the one-shot tab request and may
     * start the lineup download. It needs createActivity to have run first.
     */
    fun bind(event: FlatEvent) {
        title = event.simpleDateTitle

        invalidateOptionsMenu()

        bindHeader(event)
        bindActionButtons(event)
        bindFab(event)

        binding.pager.offscreenPageLimit = eventPagerAdapter.count

        eventPagerAdapter.updateEvent(event)

        displayTab?.let {
            // Stats and lineup are switched to only when the adapter has that tab. Unknown values
            // are ignored, and displayTab is cleared in either case.
            when (it) {
                "event_tab_stats" -> {
                    if (eventPagerAdapter.statsFragmentIndex != -1) {
                        switchToStatsTab()
                    }
                }
                "event_tab_lineup" -> {
                    if (eventPagerAdapter.lineupFragmentIndex != -1) {
                        switchToLineupTab()
                    }
                }
                "event_tab_players" -> switchToPlayersTab()

                "event_tab_info" -> switchToEventTab()
            }
        }

        displayTab = null

        // The lineup download starts only once, and only for users who can edit the lineup.
        // Success tells the adapter that lineups are loaded. Failure is ignored, and
        // lineupRequestDone stops any retry.
        if (event.canEditLineup() && !lineupRequestDone) {
            lineupRequestDone = true
            BackgroundDownloader.downloadLineupsForEvent(object : RequestCallback {
                override fun onSuccess() {
                    eventPagerAdapter.setLineupRequestAsDone()
                }

                override fun onFailure() {}
            })

        }
    }

    /**
     * Public so other code can switch tabs, unlike the private info and lineup switches.
     */
    fun switchToPlayersTab() {
        binding.pager.apply {
            currentItem = eventPagerAdapter.playersFragmentIndex
        }
    }

    /**
     * Does nothing when the adapter reports -1 for the stats tab.
     */
    fun switchToStatsTab() {
        eventPagerAdapter.statsFragmentIndex.takeIf { it != -1 }?.let {
            binding.pager.setCurrentItem(it)
        }
    }

    /**
     * Opened from the settings menu item, which is shown only when event.showFab() is true.
     */
    private fun openActionPanel() {
        NavigationManager.goTo(this, Destination.EVENT_SETTINGS)
    }
}
