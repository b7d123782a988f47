/*
 * Runs the screen for recording live statistics on an event. It first gets the list of available
 * actions and the event timeline, either from the intent or from the live stats API, and gives
 * them to a creation manager and to a RecyclerView adapter that draws a chronometer and a
 * horizontal timeline. Chronometer callbacks post the start of the game, the end of each period
 * and the end of the game, and every timeline change runs showContent again to rebuild the manager
 * and the adapter. A local broadcast receiver, registered in onCreate and removed in onDestroy,
 * lets other components ask for a refresh or close the screen.
 */
package com.calsator.android.event.livestats

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.RefreshLiveStatsBroadcast
import com.calsator.android.broadcast.RefreshLiveStatsCallback
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.LiveStatsAPIObject
import com.calsator.android.data.ws.model.LiveStatsActionCreationObject
import com.calsator.android.data.ws.model.LiveStatsActionResponse
import com.calsator.android.data.ws.model.LiveStatsTimeLineAction
import com.calsator.android.data.ws.model.LiveStatsTimeLineResponse
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.livestats.adapters.LiveStatsCreationAdapter
import com.calsator.android.event.livestats.fragments.LiveStatsEditActionCallback
import com.calsator.android.event.livestats.fragments.LiveStatsEditActionFragment
import com.calsator.android.event.livestats.viewholders.LiveStatsChronometerCallback
import com.calsator.android.event.livestats.viewholders.LiveStatsHorizontalTimelineCallback
import com.calsator.android.event.tab.overview.views.livestats.LiveChronometer
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.RequestLifecycle
import com.calsator.android.utils.capitalizeFirstLetter
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.utils.putExtraObj
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.tryToGet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements RequestLifecycle so that each network callback below can show or hide the progress
 * view through onStartLoading, onStopLoading and onRequestFailure.
 */
class LiveStatsCreationActivity : TeamEndActivity(), RequestLifecycle {

    // ---------------------------------------------
    // Private properties
    // ---------------------------------------------

    private var actionResponse: LiveStatsActionResponse? = null
    /**
     * Latest timeline. It is set from the intent, from getLiveStatsTimeline, or straight from a
     * post response. showContent and the horizontal timeline click force it with !!, so it has to
     * be loaded before either of them runs.
     */
    private var timelineResponse: LiveStatsTimeLineResponse? = null
    /**
     * Stops postAction from starting a second post while one is still waiting for an answer. It is
     * set before enqueue and cleared in both onFailure and onResponse.
     */
    private var isPostingAction = false
    /**
     * Not null only while the edit sheet is on screen. onBackPressed checks it before it looks at
     * the creation fragments.
     */
    private var editActionFragment: LiveStatsEditActionFragment? = null
    /**
     * numPeriods + 1. For example, numPeriods 2 gives 3, and onEndOfPeriod treats period 3 as the
     * end of the game.
     */
    private var periodCount = 0
    /**
     * periodDuration in seconds turned into whole minutes by integer division. For example, 2700
     * gives 45 and 90 gives 1.
     */
    private var periodLength = 0
    /**
     * Read once, when the activity is constructed. It may be null, but showContent forces it with
     * !!.
     */
    private val event = EventManager.event

    // ---------------------------------------------
    // Views and callbacks
    // ---------------------------------------------

    private val fab by lazy {
        // The click listener is attached on first access, which usually happens in
        // displayFabIfNeeded during showContent.
        findViewById<FloatingActionButton>(R.id.fab).apply {
            setOnClickListener {
                launchActionCreation()
            }
        }
    }

    private val loader by lazy {
        findViewById<View>(android.R.id.progress)
    }

    /**
     * Its first access, in showContent, attaches the adapter and a vertical layout manager just
     * before the list is made visible.
     */
    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@LiveStatsCreationActivity.adapter
            layoutManager = LinearLayoutManager(this@LiveStatsCreationActivity, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Lazy, so the callback properties declared after it are already initialised when the adapter
     * captures them.
     */
    private val adapter by lazy { LiveStatsCreationAdapter(chronometerCallback, horizontalTimeLineCallback, this) }

    private val chronometerCallback = object : LiveStatsChronometerCallback {

        override fun onChronometerStarted() {
            displayFabIfNeeded()
        }

        override fun onStartOfGame() {
            postStartOfGame()
        }

        // The FAB is refreshed first. Then the period that just ended is compared with
        // periodCount: with periodCount 3, period 3 posts the end of the game, and periods 1 and 2
        // post a period_end action.
        override fun onEndOfPeriod(period: Int) {
            displayFabIfNeeded()
            if (period == periodCount) {
                postEndOfGame()
            } else {
                postEndOfPeriod()
            }
        }
    }

    private val horizontalTimeLineCallback = object : LiveStatsHorizontalTimelineCallback {

        override fun onClick() {
            val intent = Intent(this@LiveStatsCreationActivity, LiveStatsTimeLineActivity::class.java)
            // Passes the timeline under the same "timeline_response" key that onCreate reads back.
            intent.putExtraObj("timeline_response", timelineResponse!!)
            startActivity(intent)
        }

        override fun onActionClick(action: LiveStatsTimeLineAction) {
            startDeleteAction(action)
        }
    }

    private val creationManager by lazy { LiveStatsCreationManager() }

    /**
     * Reacts to the two local broadcast actions registered in onCreate. A refresh request fetches
     * the timeline again, and a closing request finishes the activity.
     */
    private val refreshLiveStatsListener by lazy {
        RefreshLiveStatsBroadcast(object : RefreshLiveStatsCallback {
            override fun requestLiveStatsRefresh() {
                launchTimelineRequest()
            }

            override fun requestLiveStatsClosing() {
                finish()
            }
        })
    }

    /**
     * Deletes one timeline event by its id. On success it fetches the timeline again, closes the
     * edit sheet and tracks the deletion. The loader is hidden at the start of onResponse, so it
     * stays hidden while that refresh runs.
     */
    private fun deleteAction(action: LiveStatsTimeLineAction) {
        onStartLoading()
        NetworkManager.liveStatsAPI.deleteLiveStatsEvent(timelineEventId = action.id).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("deleteLiveStatsEvent()", t)
            }

            override fun onResponse(call: Call<Void>?, response: Response<Void>?) {
                onStopLoading()
                if (response != null && response.isSuccessful) {
                    launchTimelineRequest()
                    dismissEditionDialog()
                    TrackingManager.trackLiveStatsEvent(Action.LIVE_STATS_EVENT_ACTION_DELETED, Label.HORIZONTAL_TIMELINE)
                } else {
                    WsErrorHandler.handleError("deleteLiveStatsEvent()", response, this@LiveStatsCreationActivity)
                }
            }
        })
    }

    /**
     * Removes the sheet with the slide animation, if there is one. The reference is cleared in
     * every case, so onBackPressed then moves on to the creation fragments.
     */
    private fun dismissEditionDialog() {
        editActionFragment?.let {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                .remove(it)
                .commit()
        }
        editActionFragment = null
    }

    /**
     * Does nothing until the action list is loaded. The FAB is hidden while the manager's flow
     * runs, and it comes back through displayFabIfNeeded the next time showContent runs.
     */
    private fun launchActionCreation() {
        if (actionResponse != null) {
            fab.hide()
            creationManager.start()
        }
    }

    /**
     * Chains two requests: the action list, then the timeline. The success path leaves the loader
     * visible, and the timeline callback hides it.
     */
    private fun launchRequest() {
        onStartLoading()

        NetworkManager.liveStatsAPI.getLiveStatsActions().enqueue(object : Callback<LiveStatsActionResponse?> {
            override fun onFailure(call: Call<LiveStatsActionResponse?>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("getLiveStatsAction()", t)
            }

            override fun onResponse(call: Call<LiveStatsActionResponse?>?, response: Response<LiveStatsActionResponse?>?) {
                if (response == null || !response.isSuccessful) {
                    onStopLoading()
                    WsErrorHandler.handleError("getLiveStatsAction()", response, this@LiveStatsCreationActivity)
                    return
                }

                // Stored before the timeline request, so showContent, which runs in that request's
                // callback, finds it set.
                actionResponse = response.body()
                launchTimelineRequest()
            }
        })
    }

    /**
     * isStartOfGame is true only when called from postStartOfGame. The chronometer then starts
     * only after the server has confirmed the start and returned the new timeline.
     */
    private fun launchTimelineRequest(isStartOfGame: Boolean = false) {
        NetworkManager.liveStatsAPI.getLiveStatsTimeline().enqueue(object : Callback<LiveStatsTimeLineResponse?> {
            override fun onFailure(call: Call<LiveStatsTimeLineResponse?>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("getLiveStatsTimeline()", t)
            }

            override fun onResponse(call: Call<LiveStatsTimeLineResponse?>, response: Response<LiveStatsTimeLineResponse?>?) {
                onStopLoading()
                if (response == null || !response.isSuccessful) {
                    WsErrorHandler.handleError("getLiveStatsTimeline()", response, this@LiveStatsCreationActivity)
                    return
                }

                if (isStartOfGame) {
                    // Started before the new timeline is stored and showContent calls
                    // adapter.setUp again.
                    adapter.startChronometer()
                }

                timelineResponse = response.body()
                showContent()
            }
        })
    }

    /**
     * Deletes the whole live session. On success it broadcasts an event refresh, clears the cached
     * chronometer for this event (id 0 when the event is null), tracks the deletion and closes the
     * screen.
     */
    private fun postDeleteLive() {
        onStartLoading()
        NetworkManager.liveStatsAPI.deleteLiveStats().enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("deleteLiveStats()", t)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>?) {
                onStopLoading()
                if (response == null || !response.isSuccessful) {
                    WsErrorHandler.handleError("deleteLiveStats()", response, this@LiveStatsCreationActivity)
                } else {
                    UpdateEventBroadcast.sendRefreshRequest(this@LiveStatsCreationActivity)
                    LiveChronometer.cleanCache(this@LiveStatsCreationActivity, event?.id ?: 0)
                    TrackingManager.trackLiveStatsEvent(Action.LIVE_STATS_EVENT_LIVE_DELETED, Label.HORIZONTAL_TIMELINE)
                    finish()
                }
            }
        })
    }

    private fun showContent() {
        // Missing config falls back to 60 seconds, which gives a periodLength of 1. Missing
        // numPeriods gives a periodCount of 1.
        periodLength = (timelineResponse?.config?.periodDuration ?: 60) / 60
        periodCount = (timelineResponse?.config?.numPeriods ?: 0) + 1
        // Runs after every timeline change, so the manager is rebuilt from the current actions and
        // timeline each time.
        creationManager.setUp(this, event!!, actionResponse!!, timelineResponse!!)
        // Runs before adapter.setUp, so it reads the running state the adapter has at this moment.
        displayFabIfNeeded()
        adapter.setUp(timelineResponse!!, event, periodLength, periodCount)
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Builds a new sheet each time and puts it in place of whatever is in fragment_container. The
     * callback sends dismiss and delete requests back to this activity.
     */
    private fun startDeleteAction(action: LiveStatsTimeLineAction) {
        editActionFragment = LiveStatsEditActionFragment()
        editActionFragment?.let {
            val callback = object : LiveStatsEditActionCallback {

                override fun onDismiss() {
                    dismissEditionDialog()
                }

                override fun didDeleteAction(action: LiveStatsTimeLineAction) {
                    deleteAction(action)
                }
            }

            it.setUp(action, callback)
        }

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
            .replace(R.id.fragment_container, editActionFragment!!)
            .commit()
    }

    private fun startDeleteLive() {
        // Only the positive button posts the deletion. The negative button just closes the dialog.
        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme_Material)
            .setMessage(R.string.label_delete_live_confirmation)
            .setPositiveButton(R.string.action_confirm) { _: DialogInterface, _: Int -> postDeleteLive() }
            .setNegativeButton(android.R.string.cancel) { _: DialogInterface, _: Int -> }
            .show()

        // Tracked when the dialog is shown, whether or not the user confirms.
        TrackingManager.trackPageView(this, Page.LIVE_STATS_DELETE)
    }

    // ---------------------------------------------
    // Shared methods / callback
    // ---------------------------------------------

    fun displayFabIfNeeded() {
        // The FAB is visible only while the adapter reports a running chronometer. The method is
        // public, so code outside this class can call it.
        if (adapter.chronometerIsRunning()) {
            fab.show()
        } else {
            fab.hide()
        }
    }

    override fun onBackPressed() {
        // The edit sheet is closed first. Otherwise the number of creation fragments decides: 0
        // gives the default back behaviour, 1 removes the choose-action fragment, and 2 or more
        // remove only the last fragment.
        if (editActionFragment.isNotNull()) {
            dismissEditionDialog()
        } else {
            when (creationManager.fragmentsListSize()) {
                0 -> super.onBackPressed()
                1 -> creationManager.removeChooseActionFragment()
                else -> creationManager.removeLastFragment()
            }
        }
    }

    // ---------------------------------------------
    // Lifecycle methods
    // ---------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_stats_creation)

        // Both extras are optional. When both are present, the content is shown at once with no
        // network request.
        actionResponse = intent.tryToGet("actions_response", LiveStatsActionResponse::class.java)
        timelineResponse = intent.tryToGet("timeline_response", LiveStatsTimeLineResponse::class.java)
        // Derived here as well, but showContent works these values out again from the same config,
        // with defaults.
        if (timelineResponse != null) {
            periodLength = timelineResponse!!.config.periodDuration / 60
            periodCount = timelineResponse!!.config.numPeriods + 1
        }

        val ab = NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)

        // The title is the event's formatted start date with its first letter capitalised. It is
        // set only when the event, its date and the action bar all exist.
        event?.dateStartAt?.let { dateStartAt ->
            ab?.let {
                it.title = LocaleUtils.formatDate(dateStartAt).capitalizeFirstLetter()
            }
        }

        if (actionResponse.isNotNull() && timelineResponse.isNotNull()) {
            showContent()
        } else {
            launchRequest()
        }

        val refreshIntentFilter = IntentFilter()
        refreshIntentFilter.addAction("request_live_stats_refresh")
        refreshIntentFilter.addAction("request_live_stats_closing")
        // Must stay paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshLiveStatsListener, refreshIntentFilter)

        TrackingManager.trackPageView(this, Page.LIVE_STATS_CHRONOMETER)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.live_stats_delete, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered after super.onDestroy. This reads the lazy receiver, which is already
        // created because onCreate registered it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshLiveStatsListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // The tap is tracked here even if the confirmation is cancelled later.
            R.id.action_delete -> {
                startDeleteLive()
                TrackingManager.trackTeamTapEvent(Action.LIVE_STATS_DELETE_CREATION)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // onPause and onResume are forwarded so the adapter can pause and resume its chronometer
        // views.
        adapter.onPause()
    }

    // ---------------------------------------------
    // RequestLifecycle methods
    // ---------------------------------------------

    override fun onRequestFailure() {
        // Only hides the loader. Error reporting is left to each caller.
        onStopLoading()
    }

    override fun onResume() {
        super.onResume()
        adapter.onResume()
    }

    override fun onStartLoading() {
        loader.setVisible()
    }

    override fun onStopLoading() {
        loader.setGone()
    }

    // ---------------------------------------------
    // Network requests methods
    // ---------------------------------------------

    fun postAction(actionObject: LiveStatsActionCreationObject) {
        // Public entry point for the creation flow. Calls made while a post is still waiting for
        // an answer are dropped.
        if (isPostingAction) {
            return
        }

        isPostingAction = true
        onStartLoading()
        val apiObject = actionObject.apiObject
        // The time and period are taken from the chronometer when the post is made. They are
        // written on both the action and its connected event, so both record the same moment.
        val time = adapter.chronometerTime()
        val period = adapter.currentPeriod()
        apiObject.time = time
        apiObject.period = period
        apiObject.connectedEvent?.let {
            it.time = time
            it.period = period
        }

        NetworkManager.liveStatsAPI.postLiveStatsAction(apiObject = apiObject).enqueue(object : Callback<LiveStatsTimeLineResponse?> {
            override fun onFailure(call: Call<LiveStatsTimeLineResponse?>, t: Throwable) {
                onRequestFailure()
                isPostingAction = false
                WsErrorHandler.handleRequestFailure("postLiveStatsAction", t)
            }

            override fun onResponse(
                call: Call<LiveStatsTimeLineResponse?>,
                response: Response<LiveStatsTimeLineResponse?>?,
            ) {
                onStopLoading()
                isPostingAction = false
                if (response == null || !response.isSuccessful) {
                    WsErrorHandler.handleError("postLiveStatsAction", response, this@LiveStatsCreationActivity)
                    return
                }

                // On success the creation flow is cancelled and the returned timeline is used
                // directly, with no separate GET, before showContent rebuilds the screen.
                creationManager.cancelCreation()
                timelineResponse = response.body()
                showContent()
                TrackingManager.trackLiveStatsEvent(Action.LIVE_STATS_EVENT_NEW_EVENT_CREATED)
                Toaster.toast(R.string.label_action_created)
            }
        })
    }

    /**
     * On success the loader stays visible, and the timeline request that follows hides it.
     */
    fun postEndOfGame() {
        onStartLoading()
        NetworkManager.liveStatsAPI.postLiveStatsEndOfGame().enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("postLiveStatsEndOfGame()", t)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>?) {
                if (response == null || !response.isSuccessful) {
                    onStopLoading()
                    WsErrorHandler.handleError("postLiveStatsEndOfGame()", response, this@LiveStatsCreationActivity)
                    return
                }

                launchTimelineRequest()
                TrackingManager.trackLiveStatsEvent(Action.LIVE_STATS_EVENT_STOPPED)
            }
        })
    }

    fun postEndOfPeriod() {
        onStartLoading()
        // The period_end action carries only the chronometer time. Its other fields are null, and
        // the period is not set.
        val action = LiveStatsAPIObject("period_end", adapter.chronometerTime(), null, null, null)

        NetworkManager.liveStatsAPI.postLiveStatsAction(apiObject = action).enqueue(object : Callback<LiveStatsTimeLineResponse?> {
            override fun onFailure(call: Call<LiveStatsTimeLineResponse?>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("postLiveStatsAction", t)
            }

            override fun onResponse(call: Call<LiveStatsTimeLineResponse?>, response: Response<LiveStatsTimeLineResponse?>?) {
                onStopLoading()
                if (response == null || !response.isSuccessful) {
                    WsErrorHandler.handleError("postLiveStatsAction", response, this@LiveStatsCreationActivity)
                    return
                }

                // The response body is the updated timeline, so it replaces the stored one without
                // another fetch.
                timelineResponse = response.body()
                showContent()
            }
        })
    }

    /**
     * On success it asks for the timeline with isStartOfGame true, so the chronometer starts only
     * after the server has accepted the start. The loader stays visible until that request
     * finishes.
     */
    fun postStartOfGame() {
        onStartLoading()
        NetworkManager.liveStatsAPI.postLiveStatsStartOfGame().enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("postLiveStatsStartOfGame()", t)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>?) {
                if (response == null || !response.isSuccessful) {
                    onStopLoading()
                    WsErrorHandler.handleError("postLiveStatsStartOfGame()", response, this@LiveStatsCreationActivity)
                    return
                }

                launchTimelineRequest(true)
                TrackingManager.trackLiveStatsEvent(Action.LIVE_STATS_EVENT_STARTED)
            }
        })
    }
}
