/*
 * Lets the user choose an opponent for an event. On creation it loads the team's opponents and
 * shows them in a list; tapping an entry, or entering a name in the creation dialog, sends an
 * event update. The loader, retry text, empty text and list share one screen: the list request
 * hides the loader and then shows the list, the empty text or the retry text. Each update path
 * sends refresh requests for events, stats and the calendar and then finishes, and on failure it
 * only hides the loader so the user can try again. opponentsList must be set by a successful list
 * request before it is read.
 */
package com.calsator.ui.features.event.other

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calsator.R
import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.Opponent
import com.calsator.ui.core.broadcasts.RefreshCalendarBroadcast
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity
import com.calsator.ui.core.views.adapters.epoxy.models.sectionHeader
import com.calsator.ui.core.views.adapters.epoxy.models.singleLineEntry
import com.calsator.ui.core.views.adapters.listeners.OnDataClickListener
import com.calsator.ui.core.views.navigation.NavigationManager

class OpponentChoiceActivity : TeamEndActivity() {

    /**
     * Only assigned in the success callback of launchListRequest. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var opponentsList: ArrayResponse<Opponent>

    private val recyclerView: EpoxyRecyclerView by lazy {
        findViewById<EpoxyRecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    private val tvEmpty: TextView by lazy {
        findViewById<TextView>(R.id.tvNoData)
    }

    /**
     * The click listener is attached the first time this property is read, which happens in the
     * failure callback of the list request. Clicking hides the retry text, shows the loader and
     * requests the list again.
     */
    private val tvRetry: TextView by lazy {
        findViewById<TextView>(R.id.tvRetry).apply {
            setOnClickListener {
                setGone(tvRetry)
                setVisible(loader)
                launchListRequest()
            }
        }
    }

    /**
     * The creation-dialog listener is attached on first access, which is the fab.show() call made
     * after a successful list load.
     */
    private val fab: FloatingActionButton by lazy {
        findViewById<FloatingActionButton>(R.id.fab).apply {
            setOnClickListener {
                showOpponentCreationDialog()
            }
        }
    }

    private val loader: View by lazy {
        findViewById<View>(R.id.loader)
    }

    /**
     * Each list entry gets this listener and uses the opponent id as its objectId. The Int
     * received here is passed on to updateOpponent as that id.
     */
    private val dataClick = object : OnDataClickListener<Int> {
        override fun onDataClick(data: Int) {
            updateOpponent(data)
        }
    }

    // ---------------------------------------
    // Request
    // ---------------------------------------

    private fun createOpponent(opponentName: String) {
        // Only an exact empty string stops here. A name made only of spaces is still sent.
        if (opponentName.isEmpty()) return

        setVisible(loader)

        // Sends the typed name as "opponent_name" instead of an id. The screen finishes only on
        // success.
        fetchData(
            networkCall = { NetworkManager.eventAPI.updateEvent(params = mapOf("opponent_name" to opponentName)) },
            onCallback = { result ->
                result.onSuccess {
                    // Make sure the other activities know it needs to be refreshed
                    UpdateEventBroadcast.sendRefreshRequest()
                    UpdateEventBroadcast.sendRefreshStatRequest()
                    RefreshCalendarBroadcast.requestCalendarRefresh()

                    finish()
                }
                result.onFailure {
                    setGone(loader)
                }
            }
        )
    }

    private fun handleOpponentsList() {
        fab.show()

        // When the list is empty, only the empty text is made visible and the list view is left
        // untouched.
        when (opponentsList.items.isEmpty()) {
            true -> setVisible(tvEmpty)
            else -> {
                setVisible(recyclerView)
                populateOpponentsList()
            }
        }
    }

    private fun launchListRequest() {
        fetchData(
            networkCall = { NetworkManager.teamAPI.getOpponents() },
            onCallback = { result ->
                setGone(loader)

                result.onSuccess {
                    // The result is stored before handleOpponentsList runs because that method and
                    // populateOpponentsList both read it.
                    opponentsList = it
                    handleOpponentsList()
                }
                result.onFailure {
                    setVisible(tvRetry)
                }
            }
        )
    }

    private fun populateOpponentsList() {
        recyclerView.withModels {
            sectionHeader {
                val header = getString(R.string.list_opponents_title)
                // The title text doubles as the header's model id, so the id stays the same across
                // rebuilds.
                id(header)
                title(header)
            }

            opponentsList.items.forEachIndexed { index, dataModel ->
                singleLineEntry {
                    id(dataModel.id)
                    objectId(dataModel.id)
                    // These flags mark the ends of the list. With three opponents, index 0 is
                    // first and index 2 is last; a single opponent is both.
                    isFirst(index == 0)
                    isLast(index == opponentsList.items.size - 1)
                    text(dataModel.displayName)
                    clickListener(dataClick)
                }
            }
        }
    }

    private fun showOpponentCreationDialog() {
        NewOpponentDialog().apply {
            // The name entered in the dialog goes to createOpponent, which ignores an empty value.
            setOnValidate { createOpponent(it) }
        }.show(supportFragmentManager, "NewOpponentDialog")
    }

    private fun updateOpponent(opponentId: Int) {
        setVisible(loader)

        // Params are string-valued, so the id is converted with toString before it is sent as
        // "opponent_id".
        fetchData(
            networkCall = { NetworkManager.eventAPI.updateEvent(params = mapOf("opponent_id" to opponentId.toString())) },
            onCallback = { result ->
                result.onSuccess {
                    // Make sure the other activities know it needs to be refreshed
                    UpdateEventBroadcast.sendRefreshRequest()
                    UpdateEventBroadcast.sendRefreshStatRequest()
                    RefreshCalendarBroadcast.requestCalendarRefresh()

                    finish()
                }
                result.onFailure {
                    setGone(loader)
                }
            }
        )
    }

    // ---------------------------------------
    // Init
    // ---------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teamend)

        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        // The list request starts after the layout and toolbar are set, so the views it touches
        // exist.
        launchListRequest()

        TrackingManager.trackPageView(Page.CHOOSE_OPPONENT)
    }

    // ---------------------------------------
    // Toolbar
    // ---------------------------------------

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Sends the toolbar home arrow through the back dispatcher so it behaves like the
                // system back action.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
