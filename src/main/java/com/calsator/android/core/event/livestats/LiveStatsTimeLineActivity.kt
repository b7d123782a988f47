/*
 * Shows the live stats timeline of one event for one team, with a score header for two opponents
 * and a list of recorded actions. The event and team id come from intent extras, and the timeline
 * comes either from a serialized "timeline_response" extra or from a network request; both paths
 * pass through setUpScore and setUpRecyclerView. When the event allows editing, a click reported
 * by the adapter opens an edit fragment, and deleting an action there sends a request, then
 * refetches the timeline and removes the fragment. The options menu can refresh the timeline or,
 * after confirmation, delete the whole live stats and finish the screen. The isEditingAction flag
 * and editActionFragment are set and cleared together, and the back button closes the fragment
 * before leaving.
 */
package com.calsator.android.core.event.livestats

import android.app.AlertDialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import retrofit2.Callback
import retrofit2.Response

import com.cyrillrx.templates.RequestListener
import com.cyrillrx.serialization.Serializer
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.broadcast.RefreshLiveStatsBroadcast
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.core.TeamEndActivity
import com.calsator.android.core.event.livestats.adapters.LiveStatsActionClickCallback
import com.calsator.android.core.event.livestats.adapters.LiveStatsTimeLineAdapter
import com.calsator.android.core.event.livestats.fragments.LiveStatsEditActionCallback
import com.calsator.android.core.event.livestats.fragments.LiveStatsEditActionFragment
import com.calsator.android.core.event.livestats.tracking.LiveStatsTrackingHelper
import com.calsator.android.model.FlatEvent
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingHelper
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.utils.isNotNull
import com.calsator.android.widget.LiveStats.LiveChronometer
import com.calsator.android.ws.WsErrorHandler
import com.calsator.android.ws.model.LiveStatsTimeLineAction
import com.calsator.android.ws.model.LiveStatsTimeLineResponse

/**
 * Implements RequestListener so that onStartLoading, onStopLoading and onRequestFailure drive the
 * loader and error view for all three network calls below.
 */
class LiveStatsTimeLineActivity : TeamEndActivity(), RequestListener {

    private lateinit var event: FlatEvent
    /**
     * Falls back to -1 when the "team_id" extra is missing; every API call in this class passes it
     * unchanged.
     */
    private var teamId: Int = 0
    /**
     * Only assigned from the intent extra; responses fetched later are handed straight to the
     * views and not stored here.
     */
    private var timeLineResponse: LiveStatsTimeLineResponse? = null
    /**
     * True while the edit fragment is on screen, so onBackPressed closes the fragment instead of
     * the activity.
     */
    private var isEditingAction = false
    /**
     * Set once a timeline with a non-null startAt has been shown; after that, a refresh only
     * repopulates the adapter and does not scroll again or touch the error view.
     */
    private var recyclerViewIsReady = false
    /**
     * Keeps the instance added by startDeleteAction so that dismissEditionDialog removes that same
     * fragment; null when no fragment is shown.
     */
    private var editActionFragment: LiveStatsEditActionFragment? = null

    private val tvFirstScore: TextView by lazy { findViewById<TextView>(R.id.tv_first_score) }
    private val tvFirstTeam: TextView by lazy { findViewById<TextView>(R.id.tv_first_team) }
    private val tvSecondScore: TextView by lazy { findViewById<TextView>(R.id.tv_second_score) }
    private val tvSecondTeam: TextView by lazy { findViewById<TextView>(R.id.tv_second_team) }
    private val loader: View by lazy { findViewById<View>(android.R.id.progress) }
    private val tvError: TextView by lazy { findViewById<TextView>(R.id.tv_error) }

    /**
     * The first access attaches the adapter and a vertical layout manager with reverseLayout set
     * to true, so the list is laid out from the bottom edge. The item animator is turned off so
     * repopulating does not animate rows.
     */
    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@LiveStatsTimeLineActivity.adapter
            layoutManager = LinearLayoutManager(this@LiveStatsTimeLineActivity, LinearLayoutManager.VERTICAL, true)
            itemAnimator = null
        }
    }

    /**
     * Lazy, so by the time it is first read the callback property below has already been
     * initialized.
     */
    private val adapter: LiveStatsTimeLineAdapter by lazy {
        LiveStatsTimeLineAdapter(this, adapterLongTouchCallback)
    }

    /**
     * Ignores clicks unless the event allows live stats editing. The event is lateinit, but it is
     * set in onCreate before any row can be clicked.
     */
    private val adapterLongTouchCallback = object : LiveStatsActionClickCallback {
        override fun didClick(action: LiveStatsTimeLineAction) {
            if (!event.canEditLiveStats()) return
            startDeleteAction(action)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_stats_timeline)

        // The "event" extra is required here; the menu and the callbacks read this event later.
        event = Serializer.deserialize(intent.getStringExtra("event"), FlatEvent::class.java)
        teamId = intent.getIntExtra("team_id", -1)

        val actionBar = NavigationUtils.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        actionBar.title = LocaleUtils.formatDate(event.dateStartAt).trim()

        // A response passed in by the caller skips the first network call; the refresh item can
        // still fetch a new one later.
        if (intent.hasExtra("timeline_response")) {
            timeLineResponse = Serializer.deserialize(intent.getStringExtra("timeline_response"), LiveStatsTimeLineResponse::class.java)
            timeLineResponse?.let {
                setUpScore(it)
                setUpRecyclerView(it)
            }
        } else {
            sendRequest()
        }

        TrackingHelper.trackPageView(this, Page.LIVE_STATS_TIMELINE)
    }

    override fun onBackPressed() {
        if (isEditingAction) {
            dismissEditionDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater?.inflate(R.menu.live_stats_delete_timeline, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only ever makes the delete item visible. Nothing in this method hides it.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (event.canEditLiveStats())
            menu?.findItem(R.id.action_delete)?.isVisible = true
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.mi_refresh -> {
                sendRequest()
                LiveStatsTrackingHelper.trackLiveStatsTeamTap("refresh_live_stats_timeline")
                true
            }
            R.id.action_delete -> {
                startDeleteLive()
                LiveStatsTrackingHelper.trackLiveStatsTeamTap("delete_live_stats_via_timeline")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setUpScore(response: LiveStatsTimeLineResponse) {
        tvFirstTeam.text = response.opponentLeft?.displayName
        tvSecondTeam.text = response.opponentRight?.displayName

        // A null or empty score is shown as "0". For example, a score of "" displays "0", while
        // "3" displays "3".
        tvFirstScore.text = if (response.opponentLeft?.score.isNullOrEmpty()) "0" else response.opponentLeft?.score
        tvSecondScore.text = if (response.opponentRight?.score.isNullOrEmpty()) "0" else response.opponentRight?.score
    }

    private fun setUpRecyclerView(response: LiveStatsTimeLineResponse) {
        // Without a start time the game counts as not started: the list stays hidden and
        // recyclerViewIsReady stays false, so the next successful refresh runs this check again.
        if (response.startAt.isNotNull()) {
            recyclerViewIsReady = true
            recyclerView.visibility = View.VISIBLE
            adapter.populate(response)
            // Jumps to the last adapter position so the newest end of the reversed list is in
            // view.
            recyclerView.scrollToPosition(adapter.itemCount - 1)
        } else {
            tvError.visibility = View.VISIBLE
            tvError.text = getString(R.string.label_live_stats_game_not_started)
        }
    }

    /**
     * Fetches the timeline for this team and event. Success updates the score and either fills the
     * list or repopulates it, depending on recyclerViewIsReady. An unsuccessful HTTP response goes
     * to WsErrorHandler, while a transport failure also shows the error view through
     * onRequestFailure.
     */
    private fun sendRequest() {
        onStartLoading()
        CalsaTorApp.getApi().getLiveStatsTimeline(teamId, event.id)
                .enqueue(object : Callback<LiveStatsTimeLineResponse> {
                    override fun onResponse(call: retrofit2.Call<LiveStatsTimeLineResponse>?, response: Response<LiveStatsTimeLineResponse>?) {
                        onStopLoading()
                        if (response != null && response.isSuccessful) {
                            setUpScore(response.body())
                            if (recyclerViewIsReady) {
                                adapter.populate(response.body())
                            } else {
                                setUpRecyclerView(response.body())
                            }
                        } else {
                            WsErrorHandler.handleError("getLiveStatsTimeline()", response, this@LiveStatsTimeLineActivity)
                        }
                    }

                    override fun onFailure(call: retrofit2.Call<LiveStatsTimeLineResponse>?, t: Throwable?) {
                        onRequestFailure()
                        WsErrorHandler.handleRequestFailure("getLiveStatsTimeline()", t)
                    }
                })
    }

    /**
     * Only the positive button leads to deletion; cancel just closes the dialog.
     */
    private fun startDeleteLive() {
        AlertDialog.Builder(this)
                .setMessage(R.string.label_delete_live_confirmation)
                .setPositiveButton(R.string.action_confirm) { dialog, which -> postDeleteLive() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> }
                .create()
                .show()
    }

    /**
     * After a successful delete, the event is refreshed, other live stats screens are asked to
     * close, and the cached chronometer for this event is cleared, all before this screen
     * finishes.
     */
    private fun postDeleteLive() {
        onStartLoading()
        CalsaTorApp.getApi().deleteLiveStats(teamId, event.id)
                .enqueue(object : Callback<Void> {
                    override fun onResponse(call: retrofit2.Call<Void>?, response: Response<Void>?) {
                        onStopLoading()
                        if (response != null && response.isSuccessful) {
                            UpdateEventBroadcast.sendRefreshRequest(this@LiveStatsTimeLineActivity, teamId, event.id)
                            RefreshLiveStatsBroadcast.requestLiveStatsClosing(this@LiveStatsTimeLineActivity)
                            LiveChronometer.cleanCache(this@LiveStatsTimeLineActivity, event.id)
                            LiveStatsTrackingHelper.trackLiveStatsEvent("live_stats_deleted", "vertical_timeline")
                            finish()
                        } else {
                            WsErrorHandler.handleError("deleteLiveStats()", response, this@LiveStatsTimeLineActivity)
                        }
                    }

                    override fun onFailure(call: retrofit2.Call<Void>?, t: Throwable?) {
                        onRequestFailure()
                        WsErrorHandler.handleRequestFailure("deleteLiveStats()", t)
                    }
                })
    }

    /**
     * Each call creates a new fragment and replaces whatever is in fragment_container. The
     * fragment reports a dismiss or a delete back through the callback.
     */
    private fun startDeleteAction(action: LiveStatsTimeLineAction) {
        isEditingAction = true
        editActionFragment = LiveStatsEditActionFragment()
        val callback = object : LiveStatsEditActionCallback {
            override fun onDismiss() {
                dismissEditionDialog()
            }

            override fun didDeleteAction(action: LiveStatsTimeLineAction) {
                deleteAction(action)
            }
        }
        editActionFragment?.setUp(action, callback)
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                .replace(R.id.fragment_container, editActionFragment)
                .commit()
    }

    /**
     * Deletes one action by its id. On success, the timeline is refetched, the edit fragment is
     * removed, and other live stats screens get a refresh broadcast.
     */
    private fun deleteAction(action: LiveStatsTimeLineAction) {
        onStartLoading()
        CalsaTorApp.getApi().deleteLiveStatsEvent(teamId, event.id, action.id)
                .enqueue(object : Callback<Void> {
                    override fun onResponse(call: retrofit2.Call<Void>?, response: Response<Void>?) {
                        onStopLoading()
                        if (response != null && response.isSuccessful) {
                            sendRequest()
                            dismissEditionDialog()

                            RefreshLiveStatsBroadcast.requestLiveStatsRefresh(this@LiveStatsTimeLineActivity)
                            LiveStatsTrackingHelper.trackLiveStatsEvent("event_deleted", "vertical_timeline")
                        } else {
                            WsErrorHandler.handleError("deleteLiveStatsEvent()", response, this@LiveStatsTimeLineActivity)
                        }
                    }

                    override fun onFailure(call: retrofit2.Call<Void>?, t: Throwable?) {
                        onRequestFailure()
                        WsErrorHandler.handleRequestFailure("deleteLiveStatsEvent()", t)
                    }
                })
    }

    /**
     * Clears the editing flag and removes the stored fragment using the same slide animations that
     * added it.
     */
    private fun dismissEditionDialog() {
        isEditingAction = false
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                .remove(editActionFragment)
                .commit()
        // Nulled after commit, because the transaction already holds its own reference to the
        // fragment.
        editActionFragment = null
    }

    /**
     * Hides any earlier error so it is not shown at the same time as the loader.
     */
    override fun onStartLoading() {
        loader.visibility = View.VISIBLE
        tvError.visibility = View.GONE
    }

    override fun onStopLoading() {
        loader.visibility = View.GONE
    }

    /**
     * Shows the error view with whatever text it last had; for the "game not started" case, that
     * is still that message.
     */
    override fun onRequestFailure() {
        onStopLoading()
        tvError.visibility = View.VISIBLE
    }
}
