/*
 * Shows the stats of all categories as one list and opens PlayerStatActivity for the tapped stat.
 * sendRequest fetches the same PlayerStatsResponse the stat editor uses, and bind passes its
 * categories to PlayerStatCategoriesAdapter, which flattens them. The click listener hands the
 * stat's slug and name over as the "slug_name" and "title" extras the editor reads.
 */
package com.calsator.android.event.edition.player

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsator.android.R
import com.calsator.android.activity.TeamEndRecyclerActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Stat
import com.calsator.android.data.ws.response.PlayerStatsResponse
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.OnDataClickListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists every player stat of the current event across all categories.
 */
class PlayerStatCategoriesActivity : TeamEndRecyclerActivity<PlayerStatsResponse, PlayerStatCategoriesAdapter>() {

    override fun initView() {
        setContentView(R.layout.activity_recycler_view)
        super.initView()
        val actionBar = NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        // Only female teams get a specific title; for other teams the title is left as it is.
        if (UserDataManager.currentTeamIsFemaleTeam()) {
            actionBar?.setTitle(R.string.title_edit_player_stats_f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so each creation of the activity, including a recreation after a
        // configuration change, records a page view.
        TrackingManager.trackPageView(this, Page.EVENT_PLAYER_STATS_CATEGORIES)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun sendRequest() {
        // Each outcome of the callback ends the loading state, through onStopLoading or
        // onRequestFailure.
        onStartLoading()
        NetworkManager.statsAPI.getPlayerStats().enqueue(object : Callback<PlayerStatsResponse> {
            override fun onFailure(call: Call<PlayerStatsResponse>, t: Throwable) {
                WsErrorHandler.handleRequestFailure("getPlayerStats()", t)
                onRequestFailure()
            }

            override fun onResponse(call: Call<PlayerStatsResponse>, response: Response<PlayerStatsResponse>) {
                val body = response.body()
                // A missing body counts as an error, just like an unsuccessful status.
                if (response.isSuccessful && body != null) {
                    bind(body)
                    onStopLoading()
                } else {
                    WsErrorHandler.handleError("getPlayerStats()", response, this@PlayerStatCategoriesActivity)
                    onRequestFailure()
                }
            }
        })
    }

    override fun setupRecycler() {
        recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        adapter = PlayerStatCategoriesAdapter(object : OnDataClickListener<Stat> {
            override fun onDataClick(data: Stat) {
                // These extra keys must match the ones PlayerStatActivity reads; a null slug here
                // makes the editor fall back to an empty slug.
                startActivity(Intent(this@PlayerStatCategoriesActivity, PlayerStatActivity::class.java).putExtra("slug_name", data.slug).putExtra("title", data.name))
            }
        })
        recyclerView.adapter = adapter
    }

    override fun bind(data: PlayerStatsResponse) {
        // Stats are appended to those already held, and notifyDataSetChanged redraws every row.
        adapter.addAll(data.categories)
        adapter.notifyDataSetChanged()
    }
}
