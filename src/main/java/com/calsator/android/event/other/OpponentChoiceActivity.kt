/*
 * Lets the user pick the opponent for an event, either from the team's existing opponents or by
 * typing a new name. On start it fetches the opponent list. The response fills opponentsList,
 * which handleOpponentsList and populateOpponentsList then read to build an Epoxy list with a
 * header. Picking an entry sends its id, and the creation dialog sends a name, both as event
 * attributes through updateEvent. A successful update broadcasts refresh requests and closes the
 * screen. The loader, retry text, empty text and list are shown or hidden by the network
 * callbacks.
 */
package com.calsator.android.event.other

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.RefreshCalendarBroadcast
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.common.epoxymodels.SectionHeaderModel_
import com.calsator.android.common.epoxymodels.SingleLineEntryModel_
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.R
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpponentChoiceActivity : TeamEndActivity() {

    /**
     * Each view is looked up lazily on first access, so nothing may touch it before setContentView
     * in onCreate. The vertical layout manager is set once, on that first access.
     */
    private val recyclerView by lazy {
        findViewById<EpoxyRecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    private val tvEmpty by lazy { findViewById<TextView>(R.id.tv_empty) }

    /**
     * The click listener is attached only when tvRetry is first accessed, which in this class
     * happens in the failure paths just before it is made visible. A click hides the retry text,
     * shows the loader and sends the list request again.
     */
    private val tvRetry by lazy {
        findViewById<TextView>(R.id.tv_retry).apply {
            setOnClickListener {
                setGone()
                loader.setVisible()
                launchListRequest()
            }
        }
    }

    /**
     * The click listener is bound on first access, which in this class happens through fab.show()
     * in handleOpponentsList after a successful load.
     */
    private val fab by lazy {
        findViewById<FloatingActionButton>(R.id.fab).apply {
            setOnClickListener { showOpponentCreationDialog() }
        }
    }

    private val loader by lazy { findViewById<View>(R.id.loader) }

    /**
     * Assigned only in the successful list response, before handleOpponentsList reads it. Reading
     * it earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var opponentsList : ArrayResponse<Opponent>

    private val dataClick = object : OnDataClickListener<Int> {
        // Entries pass objectId(opponent.id) as the clicked entity.
        override fun onDataClick(data: Int) {
            updateOpponent(data)
        }
    }

    //region data methods
    private fun launchListRequest() {

        val call = NetworkManager.teamAPI.getOpponents()

        // The URL is taken from the request before it is enqueued, so WsErrorHandler can report
        // which endpoint failed. errorMessage stays null here.
        val url = call.request().url.toString()
        val handleError = true
        var errorMessage: String? = null


        call.enqueue(object : Callback<ArrayResponse<Opponent>> {

            override fun onFailure(call: Call<ArrayResponse<Opponent>>, t: Throwable) {
                if (handleError) WsErrorHandler.handleRequestFailure(url, t, errorMessage)
                loader.setGone()
                tvRetry.setVisible()
            }

            override fun onResponse(call: Call<ArrayResponse<Opponent>>, response: Response<ArrayResponse<Opponent>>) {

                val data = response.body()

                // Success needs both a successful status and a parsed body. A successful response
                // with a null body takes the error branch and offers a retry.
                if (response.isSuccessful && data != null) {
                    loader.setGone()
                    opponentsList = data
                    handleOpponentsList()
                } else {
                    if (handleError) WsErrorHandler.handleError(url, response, errorMessage, this@OpponentChoiceActivity)
                    loader.setGone()
                    tvRetry.setVisible()
                }
            }
        })
    }

    private fun handleOpponentsList() {
        fab.show()
        // The FAB is shown in both branches, so a new opponent can be created even when the list
        // is empty. When the list is empty only tvEmpty is made visible, and the recycler view is
        // left as it is.
        if (opponentsList.items.isEmpty()){
            tvEmpty.setVisible()
        } else {
            recyclerView.setVisible()
            populateOpponentsList()
        }
    }

    private fun populateOpponentsList() {

        // The header's Epoxy id is its localized label. Each entry uses opponent.id as both its
        // model id and its click payload, so two opponents with the same id would produce
        // conflicting models.
        recyclerView.withModels {
            SectionHeaderModel_()
                .apply {
                    val label = getString(R.string.label_opponents)
                    id(label)
                    title(label)
                }
                .also { add(it) }

            opponentsList.items.forEachIndexed { index, opponent ->
                SingleLineEntryModel_()
                    .apply {
                        id(opponent.id)
                        objectId(opponent.id)
                        // With three opponents, index 0 is first and index 2 is last. With a
                        // single opponent, both flags are true.
                        isFirst(index == 0)
                        isLast(index == opponentsList.items.size - 1)
                        text(opponent.displayName)
                        clickListener(dataClick)
                    }
                    .also { add(it) }
            }
        }
    }

    //endregion

    //region user action
    private fun showOpponentCreationDialog() {

        NewOpponentDialog().apply {
            // Receives the name entered in the dialog.
            onValidate = {
                createOpponent(it)

            }
        }.show(supportFragmentManager, "NewOpponentDialog")
    }

    private fun createOpponent(opponentName: String) {

        // An empty name returns without a request and without showing the loader.
        if (opponentName.isEmpty()) {
            // validate name
            return
        }

        loader.setVisible()

        // The new opponent is sent as the event's opponent_name attribute. The list on screen is
        // not updated, because on success the activity finishes.
        val call = NetworkManager.eventAPI.updateEvent(
            attributes = mapOf("opponent_name" to opponentName)
        )

        val url = call.request().url.toString()
        val handleError = true
        var errorMessage: String? = null

        call.enqueue(object : Callback<Void> {

            override fun onFailure(call: Call<Void>, t: Throwable) {
                if (handleError) WsErrorHandler.handleRequestFailure(url, t, errorMessage)
                loader.setGone()
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {

                // On success, the event, its stats and the calendar are asked to refresh before
                // the screen closes. On an error status, only the loader is hidden and the user
                // stays on this screen.
                if (response.isSuccessful) {
                    UpdateEventBroadcast.sendRefreshRequest(this@OpponentChoiceActivity)
                    UpdateEventBroadcast.sendRefreshStatRequest(this@OpponentChoiceActivity)
                    RefreshCalendarBroadcast.requestCalendarRefresh(this@OpponentChoiceActivity)
                    finish()
                } else {
                    if (handleError) WsErrorHandler.handleError(url, response, errorMessage, this@OpponentChoiceActivity)
                    loader.setGone()
                }
            }
        })

    }

    private fun updateOpponent(opponentId: Int) {

        loader.setVisible()

        // The id is converted to a string to go into the attributes map. It comes from the entry's
        // objectId through dataClick.
        val call = NetworkManager.eventAPI.updateEvent(
            attributes = mapOf("opponent_id" to opponentId.toString())
        )

        val url = call.request().url.toString()
        val handleError = true
        var errorMessage: String? = null

        call.enqueue(object : Callback<Void> {

            override fun onFailure(call: Call<Void>, t: Throwable) {
                if (handleError) WsErrorHandler.handleRequestFailure(url, t, errorMessage)
                loader.setGone()
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {

                if (response.isSuccessful) {
                    UpdateEventBroadcast.sendRefreshRequest(this@OpponentChoiceActivity)
                    UpdateEventBroadcast.sendRefreshStatRequest(this@OpponentChoiceActivity)
                    RefreshCalendarBroadcast.requestCalendarRefresh(this@OpponentChoiceActivity)
                    finish()
                } else {
                    if (handleError) WsErrorHandler.handleError(url, response, errorMessage, this@OpponentChoiceActivity)
                    loader.setGone()
                }
            }
        })
    }
    //endregion

    //region activity stuff
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the toolbar lookup and before any lazy view is accessed.
        setContentView(R.layout.activity_opponent_choice)
        NavigationManager.setupToolbar(this, findViewById(R.id.toolbar), false)
        launchListRequest()

        TrackingManager.trackPageView(this, Page.CHOOSE_OPPONENT)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow behaves like the system back action.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
    //endregion
}
