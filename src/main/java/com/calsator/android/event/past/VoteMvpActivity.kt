package com.calsator.android.event.past

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsator.android.R
import com.calsator.android.activity.TeamEndRecyclerActivity
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Vote for the MVP of the current event among its present players; OK sends the checked one.
 */
class VoteMvpActivity : TeamEndRecyclerActivity<FlatEvent, MvpAdapter>() {

    override fun initView() {
        setContentView(R.layout.activity_recycler_view)
        super.initView()
        val actionBar = NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        actionBar?.setTitle(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.title_mvp_f else R.string.title_mvp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackingManager.trackPageView(this, Page.SELECT_MVP)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ok, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_ok -> {
                vote()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setupRecycler() {
        recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        adapter = MvpAdapter()
        recyclerView.adapter = adapter
    }

    override fun sendRequest() {
        EventManager.event?.let { bind(it) }
        onStopLoading()
    }

    override fun bind(data: FlatEvent) {
        val present = data.attendees?.firstOrNull { it.groupSlugName == "present" }
        adapter.addAll(present?.players?.toList() ?: emptyList())
        adapter.notifyDataSetChanged()
    }

    private fun vote() {
        // Nothing is sent until a player is checked.
        val profile = adapter.selectedProfile ?: return
        NetworkManager.eventAPI.selectMvp(profileId = profile.id).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    TrackingManager.trackEvent(Action.MVP_VOTE)
                    EventManager.event?.statActions?.remove("update_vote_for_mvp")
                    UpdateEventBroadcast.sendRefreshRequest(this@VoteMvpActivity)
                    finish()
                } else {
                    WsErrorHandler.handleError("selectMvp()", response, this@VoteMvpActivity)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure("selectMvp()", t)
            }
        })
    }
}
