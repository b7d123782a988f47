/*
 * Shows the current event's live stats timeline, taken from a response passed in the intent or
 * fetched from the live stats API, and lets users who may edit live stats delete one action or the
 * whole live. Every request method calls onStartLoading first, then onStopLoading or
 * onRequestFailure, so they all share one loader and one error view. recyclerViewIsReady decides
 * whether a fetched timeline needs the full list setup or only a repopulate. isEditingAction and
 * editActionFragment track the bottom edit sheet: startDeleteAction sets both and
 * dismissEditionDialog clears both. Deleting an action refetches the timeline, and deleting the
 * live ends the screen.
 */
package com.calsator.android.event.livestats

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.RefreshLiveStatsBroadcast
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.LiveStatsTimeLineAction
import com.calsator.android.data.ws.model.LiveStatsTimeLineResponse
import com.calsator.android.event.EventManager
import com.calsator.android.event.livestats.adapters.LiveStatsActionClickCallback
import com.calsator.android.event.livestats.adapters.LiveStatsTimeLineAdapter
import com.calsator.android.event.livestats.fragments.LiveStatsEditActionCallback
import com.calsator.android.event.livestats.fragments.LiveStatsEditActionFragment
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
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.tryToGet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LiveStatsTimeLineActivity : TeamEndActivity(), RequestLifecycle {

    /**
     * Read once when the activity is built. While it is null, canEditLiveStats checks are never
     * true, so editing is blocked and the delete item stays hidden.
     */
    private val event = EventManager.event
    /**
     * True from startDeleteAction until dismissEditionDialog; onBackPressed uses it to decide
     * between closing the sheet and leaving.
     */
    private var isEditingAction = false
    /**
     * Only setUpRecyclerView sets this, and only when the response has a start time.
     */
    private var recyclerViewIsReady = false
    /**
     * The sheet currently in fragment_container, kept so dismissEditionDialog can remove exactly
     * that fragment.
     */
    private var editActionFragment: LiveStatsEditActionFragment? = null

    private val loader by lazy { findViewById<View>(android.R.id.progress) }
    private val tvError by lazy { findViewById<TextView>(R.id.tvError) }

    /**
     * The adapter and layout manager are attached on first access, which happens in
     * setUpRecyclerView.
     */
    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@LiveStatsTimeLineActivity.adapter
            // The layout is reversed, so the last position is drawn at the top.
            layoutManager = LinearLayoutManager(this@LiveStatsTimeLineActivity, LinearLayoutManager.VERTICAL, true)
            // With no item animator, repopulating the list shows the new items without change
            // animations.
            itemAnimator = null
        }
    }

    /**
     * Lazy, so adapterClickCallback, declared below, is already initialised when the adapter is
     * first built.
     */
    private val adapter by lazy { LiveStatsTimeLineAdapter(this, adapterClickCallback) }

    private val adapterClickCallback = object : LiveStatsActionClickCallback {
        override fun didClick(action: LiveStatsTimeLineAction) {
            // Users who cannot edit live stats get no edit sheet from a tap on an action.
            if (event?.canEditLiveStats() != true) return
            startDeleteAction(action)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_stats_timeline)

        val ab = NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        // The title is the event's start date, formatted with its first letter in capitals; with
        // no event or no date the toolbar keeps its default title.
        event?.dateStartAt?.let { ab?.title = LocaleUtils.formatDate(it).capitalizeFirstLetter() }

        // A response handed in by the caller is shown directly, without a network request.
        val timeLineResponse = intent.tryToGet("timeline_response", LiveStatsTimeLineResponse::class.java)
        if (timeLineResponse != null) {
            setUpRecyclerView(timeLineResponse)
        } else {
            sendRequest()
        }

        TrackingManager.trackPageView(this, Page.LIVE_STATS_TIMELINE)
    }

    override fun onBackPressed() {
        // While the edit sheet is open, back closes the sheet instead of leaving the screen.
        if (isEditingAction) {
            dismissEditionDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.live_stats_delete_timeline, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // A null event gives false here, so the delete item is hidden.
        menu.findItem(R.id.action_delete)?.isVisible = event?.canEditLiveStats() == true
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Refresh goes through sendRequest, which only repopulates once the list has been set
            // up.
            R.id.mi_refresh -> {
                sendRequest()
                TrackingManager.trackTeamTapEvent(Action.LIVE_STATS_REFRESH_TIMELINE)
                true
            }
            R.id.action_delete -> {
                startDeleteLive()
                TrackingManager.trackTeamTapEvent(Action.LIVE_STATS_DELETE_TIMELINE)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setUpRecyclerView(response: LiveStatsTimeLineResponse) {
        // Without a start time the list stays hidden, so a later refresh tries the full setup again.
        if (response.startAt.isNotNull()) {
            recyclerViewIsReady = true
            recyclerView.visibility = View.VISIBLE
            adapter.populate(response)
            // With 5 items this scrolls to position 4, which the reversed layout draws at the top.
            recyclerView.scrollToPosition(adapter.itemCount - 1)
        } else {
            tvError.visibility = View.VISIBLE
            tvError.text = getString(R.string.label_live_stats_game_not_started)
        }
    }

    /**
     * A transport failure shows tvError through onRequestFailure. An unsuccessful or empty
     * response only hides the loader and passes the response to WsErrorHandler.
     */
    private fun sendRequest() {
        onStartLoading()
        NetworkManager.liveStatsAPI.getLiveStatsTimeline().enqueue(object : Callback<LiveStatsTimeLineResponse?> {
            override fun onFailure(call: Call<LiveStatsTimeLineResponse?>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("getLiveStatsTimeline()", t)
            }

            override fun onResponse(call: Call<LiveStatsTimeLineResponse?>, response: Response<LiveStatsTimeLineResponse?>?) {
                onStopLoading()
                val body = response?.body()
                if (response == null || !response.isSuccessful || body == null) {
                    WsErrorHandler.handleError("getLiveStatsTimeline()", response, this@LiveStatsTimeLineActivity)
                    return
                }

                // Once the list is set up, a refresh only repopulates it and keeps the scroll.
                if (recyclerViewIsReady) {
                    adapter.populate(body)
                } else {
                    setUpRecyclerView(body)
                }
            }
        })
    }

    /**
     * Cancel has an empty handler, so only the positive button sends the delete.
     */
    private fun startDeleteLive() {
        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme_Material)
            .setMessage(R.string.label_delete_live_confirmation)
            .setPositiveButton(R.string.action_confirm) { _: DialogInterface, _: Int -> postDeleteLive() }
            .setNegativeButton(android.R.string.cancel) { _: DialogInterface, _: Int -> }
            .show()
    }

    /**
     * On success this finishes the screen, so nothing else in this activity runs after the delete.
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
                    WsErrorHandler.handleError("deleteLiveStats()", response, this@LiveStatsTimeLineActivity)
                    return
                }

                // Other screens learn of the deletion before this one finishes.
                UpdateEventBroadcast.sendRefreshRequest(this@LiveStatsTimeLineActivity)
                RefreshLiveStatsBroadcast.requestLiveStatsClosing(this@LiveStatsTimeLineActivity)
                // With no event, the cache is cleaned for id 0.
                LiveChronometer.cleanCache(this@LiveStatsTimeLineActivity, event?.id ?: 0)
                TrackingManager.trackLiveStatsEvent(Action.LIVE_STATS_EVENT_LIVE_DELETED, Label.VERTICAL_TIMELINE)
                finish()
            }
        })
    }

    /**
     * Replacing the content of fragment_container means a second tap swaps in a new sheet for the
     * new action instead of stacking sheets.
     */
    private fun startDeleteAction(action: LiveStatsTimeLineAction) {
        isEditingAction = true
        editActionFragment = LiveStatsEditActionFragment().apply {
            setUp(action, object : LiveStatsEditActionCallback {
                override fun onDismiss() {
                    dismissEditionDialog()
                }

                override fun didDeleteAction(action: LiveStatsTimeLineAction) {
                    deleteAction(action)
                }
            })
        }
        // editActionFragment is assigned just above, so the !! below sees a value.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
            .replace(R.id.fragment_container, editActionFragment!!)
            .commit()
    }

    /**
     * action.id is passed as timelineEventId. On failure the sheet stays open. On success the
     * timeline is fetched again, which repopulates the list because it was already set up, and the
     * sheet closes.
     */
    private fun deleteAction(action: LiveStatsTimeLineAction) {
        onStartLoading()
        NetworkManager.liveStatsAPI.deleteLiveStatsEvent(timelineEventId = action.id).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("deleteLiveStatsEvent()", t)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>?) {
                onStopLoading()
                if (response == null || !response.isSuccessful) {
                    WsErrorHandler.handleError("deleteLiveStatsEvent()", response, this@LiveStatsTimeLineActivity)
                    return
                }

                sendRequest()
                dismissEditionDialog()
                // Other live stats screens refresh only after the server accepted the deletion.
                RefreshLiveStatsBroadcast.requestLiveStatsRefresh(this@LiveStatsTimeLineActivity)
                TrackingManager.trackLiveStatsEvent(Action.LIVE_STATS_EVENT_ACTION_DELETED, Label.VERTICAL_TIMELINE)
            }
        })
    }

    /**
     * The flag is cleared even when no fragment is held, so back always leaves the screen after
     * this call. The removal uses the same slide animations as the opening.
     */
    private fun dismissEditionDialog() {
        isEditingAction = false
        editActionFragment?.let {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                .remove(it)
                .commit()
        }
        editActionFragment = null
    }

    // ---------------------------------------------
    // RequestLifecycle methods
    // ---------------------------------------------

    override fun onStartLoading() {
        // The error view from an earlier failure is hidden whenever a new request starts.
        loader.setVisible()
        tvError.setGone()
    }

    /**
     * Hides only the loader; any error text stays as it was.
     */
    override fun onStopLoading() {
        loader.setGone()
    }

    /**
     * Shows tvError with whatever text it already holds.
     */
    override fun onRequestFailure() {
        onStopLoading()
        tvError.setVisible()
    }
}
