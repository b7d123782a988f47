/*
 * Shows the stats of all categories as one flat list and opens EventPlayerStatActivity for a
 * tapped stat. initView sets the layout and toolbar, setupRecycler attaches the adapter, and
 * sendRequest fetches a PlayerStatsResponse that bind passes to the adapter. The registered back
 * callback reports a cancelled result before handing off to the dispatcher.
 */
package com.calsator.ui.features.event.edition.stats.categories

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsator.R
import com.calsator.data.remote.dtos.responses.PlayerStatsResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Stat
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.activities.teamend.TeamEndRecyclerActivity
import com.calsator.ui.core.views.adapters.listeners.OnDataClickListener
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.event.edition.stats.edition.EventPlayerStatActivity

class PlayerStatCategoriesActivity : TeamEndRecyclerActivity<PlayerStatsResponse, PlayerStatCategoriesAdapter>() {

    private var refreshNeeded: Boolean = false
    /**
     * Created enabled, so once registered in onCreate it intercepts back presses until cancel()
     * turns it off.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            cancel()
        }
    }

    /**
     * Sets an empty cancelled result, then disables the callback so it no longer intercepts back
     * presses.
     */
    private fun cancel() {
        setResult(RESULT_CANCELED, Intent())
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.l()
    }

    override fun initView() {
        // The layout is set first, so the toolbar lookup below, and any view lookup in
        // super.initView(), searches this layout.
        setContentView(R.layout.activity_recycler_view)
        super.initView()
        val actionBar = NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        // For female teams the action bar gets the female player alias string; the !! throws if
        // setupToolbar returned null.
        if (UserDataManager.currentTeamIsFemaleTeam()) {
            actionBar!!.u(R.string.female_player_alias)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        refreshNeeded = false
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.h(onBackPressedCallback)
        TrackingManager.trackPageView(Page.EVENT_PLAYER_STATS_CATEGORIES)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.l()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun sendRequest() {
        onStartLoading()
        fetchData(
            request = { NetworkManager.statsAPI.getPlayerStatsAsync() }
        ) {
            // For a Result these checks are exclusive: success binds and stops loading, while a
            // failure only calls onRequestFailure.
            if (it.isSuccess) {
                bind(it.getOrThrow())
                onStopLoading()
            }
            if (it.exceptionOrNull() != null) {
                onRequestFailure()
            }
        }
    }

    override fun setupRecycler() {
        recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)

        setAdapter(PlayerStatCategoriesAdapter(object : OnDataClickListener<Stat> {
            override fun onDataClick(data: Stat) {
                // Passes the stat's slug and name as extras keyed slug_name and title.
                val intent = Intent(applicationContext, EventPlayerStatActivity::class.java)
                intent.putExtra("slug_name", data.slug)
                intent.putExtra("title", data.name)
                startActivity(intent)
            }
        }))
        recyclerView.adapter = adapter
    }

    override fun bind(data: PlayerStatsResponse) {
        adapter.addAll(data.categories)
        // addAll reports no item ranges, so the whole list is refreshed.
        adapter.notifyDataSetChanged()
    }
}
