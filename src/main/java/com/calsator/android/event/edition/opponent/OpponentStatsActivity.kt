package com.calsator.android.event.edition.opponent

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.RefreshCalendarBroadcast
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.request.OpponentStatRequest
import com.calsator.android.data.ws.response.OpponentStatsResponse
import com.calsator.android.data.ws.response.StatResponse
import com.calsator.android.databinding.ViewOpponentStatHeaderBinding
import com.calsator.android.databinding.WrapperStatCheckBinding
import com.calsator.android.databinding.WrapperStatEditBinding
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.RequestLifecycle
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Edits the opponents' stats of the current event, one row per stat, left and right side.
 */
class OpponentStatsActivity : TeamEndActivity(), RequestLifecycle {

    private var response: OpponentStatsResponse? = null

    private val loader by lazy { findViewById<View>(android.R.id.progress) }
    private val llStats by lazy { findViewById<LinearLayout>(R.id.ll_stats) }
    private val btnValidate by lazy { findViewById<View>(R.id.btn_validate) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opponent_stats)
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)

        btnValidate.setOnClickListener { saveStats() }

        // The stats need both opponents: when they are not defined yet, the user is sent to the
        // opponent picker instead.
        if (intent.getBooleanExtra("must_define_opponent", false)) {
            askForOpponent()
        } else {
            launchRequest()
        }

        TrackingManager.trackPageView(this, Page.EDIT_OPPONENT_STATS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun askForOpponent() {
        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme_Material)
            .setMessage(R.string.label_error_must_define_opponent)
            .setPositiveButton(R.string.label_pick_opponent) { _, _ ->
                NavigationManager.goTo(this, Destination.CHOOSE_OPPONENT)
                finish()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    private fun launchRequest() {
        onStartLoading()
        NetworkManager.statsAPI.getOpponentStats().enqueue(object : Callback<OpponentStatsResponse> {
            override fun onFailure(call: Call<OpponentStatsResponse>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("getOpponentStats()", t)
            }

            override fun onResponse(call: Call<OpponentStatsResponse>, response: Response<OpponentStatsResponse>) {
                onStopLoading()
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    WsErrorHandler.handleError("getOpponentStats()", response, this@OpponentStatsActivity)
                    return
                }

                if (body.opponentLeft == null || body.opponentRight == null) {
                    askForOpponent()
                } else {
                    bind(body)
                }
            }
        })
    }

    private fun bind(response: OpponentStatsResponse) {
        this.response = response
        llStats.removeAllViews()
        response.opponents.forEach { bundle ->
            ViewOpponentStatHeaderBinding.inflate(layoutInflater, llStats, true).apply {
                tvLeft.text = response.opponentLeft?.displayName
                tvMiddle.text = bundle.name
                tvRight.text = response.opponentRight?.displayName
            }
            bundle.stats?.forEach { stat ->
                if (stat.isBoolean()) {
                    WrapperStatCheckBinding.inflate(layoutInflater, llStats, true).viewStat.setUp(stat)
                } else {
                    WrapperStatEditBinding.inflate(layoutInflater, llStats, true).viewStat.setUp(stat)
                }
            }
        }
    }

    private fun saveStats() {
        // The rows write their values into the response's stats, so the request is built from it.
        val response = response ?: return
        val request = OpponentStatRequest()
        response.opponents.forEach { bundle -> bundle.stats?.let { request.add(it) } }

        onStartLoading()
        NetworkManager.statsAPI.setStatOpponents(body = request).enqueue(object : Callback<StatResponse> {
            override fun onFailure(call: Call<StatResponse>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("setStatOpponents()", t)
            }

            override fun onResponse(call: Call<StatResponse>, response: Response<StatResponse>) {
                onStopLoading()
                if (!response.isSuccessful) {
                    WsErrorHandler.handleError("setStatOpponents()", response, this@OpponentStatsActivity)
                    return
                }

                Toaster.toast(R.string.all_ui_event_save_event_stats_application_success)
                UpdateEventBroadcast.sendRefreshStatRequest(this@OpponentStatsActivity)
                RefreshCalendarBroadcast.requestCalendarRefresh(this@OpponentStatsActivity)
                finish()
            }
        })
    }

    // ---------------------------------------------
    // RequestLifecycle methods
    // ---------------------------------------------

    override fun onStartLoading() {
        loader.setVisible()
    }

    override fun onStopLoading() {
        loader.setGone()
    }

    override fun onRequestFailure() {
        onStopLoading()
    }
}
