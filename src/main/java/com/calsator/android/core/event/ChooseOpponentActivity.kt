/*
 * Lets the user pick or create the opponent for one event of a team and saves that choice on the
 * server. The team and event ids come from the intent, sendRequest loads the team's opponents
 * through getOpponents, and bind hands them to the OpponentAdapter. Tapping a row goes to
 * updateOpponent with the opponent's id, while the floating button's dialog goes to createOpponent
 * with a typed name. Both post to the same updateEvent call, show a toast at once, and close the
 * screen without waiting for the reply. On success they broadcast an event refresh and a calendar
 * refresh.
 */
package com.calsator.android.core.event

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import retrofit2.Callback
import retrofit2.Response

import com.cyrillrx.adapter.section.DataClickListener
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.broadcast.RefreshCalendarBroadcast
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.core.TeamEndRecyclerActivity
import com.calsator.android.core.adapter.OpponentAdapter
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.ws.WsErrorHandler
import com.calsator.android.ws.model.Opponent
import com.calsator.android.ws.response.ArrayResponse

/**
 * Activity that displays the list of Opponents.
 */
class ChooseOpponentActivity : TeamEndRecyclerActivity<ArrayResponse<Opponent>, OpponentAdapter>() {

    /**
     * Read from the "team_id" extra and defaults to 0 when it is absent; sendRequest,
     * updateOpponent and createOpponent stop early only when it equals -1.
     */
    private var teamId: Int = 0
    /**
     * Defaults to 0 when the "event_id" extra is missing, and is passed unchanged to updateEvent
     * and to the event refresh broadcast.
     */
    private var eventId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {

        // The extras are read before super.onCreate so that any overridden method the base class
        // calls during its own onCreate already sees both ids.
        teamId = intent.getIntExtra("team_id", 0)
        eventId = intent.getIntExtra("event_id", 0)

        super.onCreate(savedInstanceState)

        NavigationUtils.setupToolbar(this, findViewById<View>(R.id.toolbar) as Toolbar, false)
        tvEmpty.setText(R.string.no_opponent)

        val fabButton = findViewById<FloatingActionButton>(R.id.fab)
        // The button is made visible here, so this screen offers creating a new opponent alongside
        // picking one from the list.
        fabButton.visibility = View.VISIBLE
        fabButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                showOpponentCreationDialog()
            }
        })
    }

    override fun initView() {
        // The content view is set before calling super.initView, so the base implementation runs
        // against this layout.
        setContentView(R.layout.recycler_view_new)
        super.initView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The up arrow acts like back, but the method's result still comes from the base
        // implementation rather than a plain true.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setupRecycler() {

        recyclerView.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView.layoutManager = mLayoutManager

        // A row tap passes the application context, not the activity, because updateOpponent's
        // callbacks can run after finish() has already closed this screen.
        adapter = OpponentAdapter(object : DataClickListener<Opponent> {
            override fun onDataClick(opponent: Opponent) {

                updateOpponent(applicationContext, opponent)
            }
        })
        recyclerView.adapter = adapter
    }

    override fun sendRequest() {

        onStartLoading()

        // A teamId of -1 ends the method without contacting the server.
        if (teamId == -1) {
            return
        }

        CalsaTorApp.getApi().getOpponents(teamId)
                .enqueue(object : Callback<ArrayResponse<Opponent>> {
                    override fun onResponse(call: retrofit2.Call<ArrayResponse<Opponent>>, response: Response<ArrayResponse<Opponent>>) {

                        // A successful body is bound before the loading state ends; an HTTP error
                        // goes to WsErrorHandler with this activity and is then reported through
                        // onRequestFailure.
                        if (response.isSuccessful) {

                            bind(response.body())
                            onStopLoading()

                        } else {

                            WsErrorHandler.handleError("getOpponents()", response, this@ChooseOpponentActivity)
                            onRequestFailure()
                        }
                    }

                    // Network or conversion failures land here, logged under the same
                    // "getOpponents()" tag.
                    override fun onFailure(call: retrofit2.Call<ArrayResponse<Opponent>>, t: Throwable) {

                        WsErrorHandler.handleRequestFailure("getOpponents()", t)
                        onRequestFailure()
                    }
                })
    }

    override fun bind(t: ArrayResponse<Opponent>) {

        // Only the items list of the response is handed to the adapter.
        adapter.populate(t.items)
    }

    /**
     * Update selected opponent on server
     */
    private fun updateOpponent(context: Context, opponent: Opponent) {

        if (teamId == -1) {
            return
        }

        // The chosen opponent is sent by id as a string; for example, an opponent with id 42 is
        // sent as "42".
        val params = HashMap<String, String>()
        params.put("opponent_id", opponent.id.toString())

        // Show toast
        com.cyrillrx.notifier.Toaster.toast(context.getString(R.string.msg_opponent_selected, opponent.displayName))

        // The toast above is shown before this call answers, so it appears even if the update
        // later fails.
        CalsaTorApp.getApi().updateEvent(teamId, eventId, params)
                .enqueue(object : Callback<Void> {
                    override fun onResponse(call: retrofit2.Call<Void>, response: Response<Void>) {

                        // Only a successful update sends the two refresh broadcasts; an HTTP error
                        // goes to WsErrorHandler and nothing is broadcast.
                        if (response.isSuccessful) {

                            // Notify event updated
                            UpdateEventBroadcast.sendRefreshRequest(context, teamId, eventId)
                            // Notify calendar to refresh
                            RefreshCalendarBroadcast.requestCalendarRefresh(context)

                        } else {
                            WsErrorHandler.handleError("updateEvent()", response, this@ChooseOpponentActivity)
                        }
                    }

                    override fun onFailure(call: retrofit2.Call<Void>, t: Throwable) {

                        WsErrorHandler.handleRequestFailure("updateEvent()", t)
                    }
                })

        // finish runs right after enqueue, not inside the callback, so the screen closes while the
        // request is still pending.
        finish()
    }

    /**
     * The dialog's only input is a plain EditText at full width; cancel just dismisses it, since
     * its listener is null.
     */
    private fun showOpponentCreationDialog() {

        val context = this@ChooseOpponentActivity

        val editText = EditText(context)
        editText.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        AlertDialog.Builder(context)
                .setTitle(R.string.label_new_opponent)
                .setView(editText)
                .setPositiveButton(R.string.action_create, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {

                        // The text is read when the button is pressed and passed on without
                        // trimming or checks.
                        createOpponent(editText.text.toString())
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Follows the same flow as updateOpponent, but sends the typed name under "opponent_name"
     * rather than an opponent id.
     */
    private fun createOpponent(opponentName: String) {

        if (teamId == -1) {
            return
        }

        val params = HashMap<String, String>()
        params.put("opponent_name", opponentName)

        // Show toast
        com.cyrillrx.notifier.Toaster.toast(getString(R.string.msg_opponent_selected, opponentName))

        // As in updateOpponent, the toast has already shown and finish follows enqueue; here the
        // callbacks use the activity itself as the context for the broadcasts.
        CalsaTorApp.getApi().updateEvent(teamId, eventId, params)
                .enqueue(object : Callback<Void> {
                    override fun onResponse(call: retrofit2.Call<Void>, response: Response<Void>) {

                        if (response.isSuccessful) {

                            // Notify event updated
                            UpdateEventBroadcast.sendRefreshRequest(this@ChooseOpponentActivity, teamId, eventId)
                            // Notify calendar to refresh
                            RefreshCalendarBroadcast.requestCalendarRefresh(this@ChooseOpponentActivity)

                        } else {
                            WsErrorHandler.handleError("updateEvent()", response, this@ChooseOpponentActivity)
                        }
                    }

                    override fun onFailure(call: retrofit2.Call<Void>, t: Throwable) {

                        WsErrorHandler.handleRequestFailure("updateEvent()", t)
                    }
                })

        finish()
    }
}
