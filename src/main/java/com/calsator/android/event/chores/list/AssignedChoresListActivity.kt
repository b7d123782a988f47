/*
 * Shows the current event's chores with the players assigned to each, fetched from the chores web
 * service into an AssignedChoresListAdapter. onCreate wires the toolbar and loader, then setUp
 * attaches the adapter, shows the add button only when the event allows chore edits, and fires the
 * first request. onResume fires it again, and so does the edit dialog's dismiss callback. Tapping
 * a player row opens EditAssignedChoreDialog for that container, and the add button opens
 * AssignChoresActivity. Each successful response replaces the whole list; errors go to
 * WsErrorHandler and the list keeps its last content.
 */
package com.calsator.android.event.chores.list

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.APIChoreContainer
import com.calsator.android.data.ws.model.ChoreContainer
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.chores.AssignChoresActivity
import com.calsator.android.event.chores.edition.EditAssignedChoreDialog
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssignedChoresListActivity : TeamEndActivity() {

    /**
     * Bound in onCreate. sendRequest and both of its callbacks touch it, so no request may start
     * before it is assigned.
     */
    private lateinit var loader: View
    /**
     * Read once when the activity object is built, so later changes to EventManager.event are not
     * seen by this screen.
     */
    private val event: FlatEvent? = EventManager.event
    private val clickListener: OnDataClickListener<ChoreContainer> = object : OnDataClickListener<ChoreContainer> {
        override fun onDataClick(data: ChoreContainer) {
            showEditDialog(data)
        }
    }
    /**
     * Property initializers run in order, and clickListener is declared above, so it is already
     * set when it is passed here.
     */
    private val adapter = AssignedChoresListAdapter(clickListener)

    private fun launchAssignChore() {
        startActivity(Intent(this, AssignChoresActivity::class.java))
        TrackingManager.trackChoreEvent(Action.DISPLAY_NEW_CHORE, Label.FROM_ASSIGNED_CHORE_LIST)
    }

    private fun sendRequest() {
        loader.setVisible()
        val call = NetworkManager.choresAPI.getEventChores()
        call.enqueue(object : Callback<ArrayResponse<APIChoreContainer>> {
            override fun onResponse(
                call: Call<ArrayResponse<APIChoreContainer>>,
                response: Response<ArrayResponse<APIChoreContainer>>
            ) {
                // Hidden first on every response, successful or not.
                loader.setGone()
                if (response.isSuccessful) {
                    val body = response.body()
                    // A successful response with no body leaves the current rows unchanged.
                    if (body != null) {
                        adapter.populate(body.items)
                    }
                } else WsErrorHandler.handleError(
                    "getEventChores()", response,
                    this@AssignedChoresListActivity
                )
            }

            override fun onFailure(
                call: Call<ArrayResponse<APIChoreContainer>>,
                t: Throwable
            ) {
                loader.setGone()
                WsErrorHandler.handleRequestFailure("getEventChores()", t)
            }
        })
    }

    private fun setUp() {
        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Decides whether player rows show the more icon. It is set before the adapter is
        // attached, so the first bind already uses it.
        adapter.canAssignChores = event?.canEditChores().isTrue()
        recyclerView.adapter = adapter
        val fab: FloatingActionButton = findViewById(R.id.fab)
        // The same permission check controls whether the add button is shown.
        if (event?.canEditChores().isTrue()) fab.show() else fab.hide()
        fab.setOnClickListener { launchAssignChore() }
        sendRequest()
    }

    private fun showEditDialog(container: ChoreContainer) {
        val fragment = EditAssignedChoreDialog()
        fragment.choreContainer = container
        // Passed as the dialog's dismiss callback; it reloads the list so changes made in the
        // dialog appear.
        fragment.dismissCallback = View.OnClickListener { sendRequest() }
        fragment.show(supportFragmentManager, EditAssignedChoreDialog::class.java.simpleName)
        TrackingManager.trackChoreEvent(
            Action.TAP_ASSIGNED_CHORE,
            Label.FROM_ASSIGNED_CHORE_LIST
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assigned_chores_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        NavigationManager.setupToolbar(this, toolbar, false)
        setTitle(R.string.title_assigned_chores)
        // Must be assigned before setUp, because setUp's request shows this loader right away.
        loader = findViewById(android.R.id.progress)
        setUp()
        TrackingManager.trackPageView(this, Page.ASSIGNED_CHORES_LIST)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after onCreate, so a fresh start issues the request from both setUp and
        // here. Returning from AssignChoresActivity refreshes the list.
        sendRequest()
    }
}
