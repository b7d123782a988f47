/*
 * Base screen for lists built from EventManager.event without any network request, used to vote
 * for the MVP and to rate players. Subclasses supply the title strings, the tracked page, an
 * adapter through createAdapter and the OK action through onOk. setupRecycler installs the
 * subclass adapter, and sendRequest hands the current event to the subclass's bind, then ends
 * loading. For a female team the toolbar shows femaleTitleRes, otherwise titleRes.
 */
package com.calsator.android.event.past

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.activity.TeamEndRecyclerActivity
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager

/**
 * A list of the current event's present players with an OK action: the screens that vote for the MVP and rate them.
 */
abstract class PresentPlayersActivity<A : RecyclerView.Adapter<*>>(
    private val titleRes: Int,
    private val femaleTitleRes: Int,
    private val page: Page
) : TeamEndRecyclerActivity<FlatEvent, A>() {

    abstract fun createAdapter(): A

    abstract fun onOk()

    override fun initView() {
        // This activity's layout is set before the base initView runs.
        setContentView(R.layout.activity_recycler_view)
        super.initView()
        val actionBar = NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        actionBar?.setTitle(if (UserDataManager.currentTeamIsFemaleTeam()) femaleTitleRes else titleRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackingManager.trackPageView(this, page)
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
                onOk()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setupRecycler() {
        recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        // The adapter field is set before bind runs, since the subclasses' bind fills this
        // adapter.
        adapter = createAdapter()
        recyclerView.adapter = adapter
    }

    override fun sendRequest() {
        // With no current event nothing is bound, yet loading still stops, which leaves an empty
        // list.
        EventManager.event?.let { bind(it) }
        onStopLoading()
    }
}
