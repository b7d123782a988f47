/*
 * Lets the user pick several players and one attendance value, then sends them all in a single
 * request. onCreate builds one SelectPlayersAdapter per player section of EventManager.event
 * inside a ConcatAdapter, and every adapter shares the selectedPlayers set. The type field opens
 * EditMultipleAttendanceDialog, whose callback stores the chosen slug in selectedPresence. Each
 * change in players or presence calls updateSendButtonState. Saving calls launchAPIRequest, which
 * on success broadcasts a refresh and closes the activity.
 */
package com.calsator.android.event.tab.player

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.adapter.section.Sections
import com.calsator.android.common.SelectPlayersAdapter
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.event.EventManager
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.getParentActivity
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditMultipleAttendanceActivity : TeamEndActivity() {

    lateinit var etType: EditText
    lateinit var loader: View

    private lateinit var btnSave: Button
    private lateinit var recyclerView: RecyclerView

    /**
     * Handed by reference to every SelectPlayersAdapter built in onCreate. Being a set, it holds
     * each player at most once, and its insertion order is the order of the entries sent.
     */
    private val selectedPlayers = LinkedHashSet<Player>()
    /**
     * Slug of the chosen attendance. It stays null until the dialog callback sets it, and
     * launchAPIRequest relies on it being set.
     */
    var selectedPresence: String? = null
    private val adapter: ConcatAdapter = ConcatAdapter()

    /**
     * Sends one entry per selected player, each pairing the player's profile id as a string with
     * the same presence slug. For example, two players with slug late give two objects, both with
     * presence late.
     */
    private fun launchAPIRequest() {
        loader.setVisible()

        // The !! throws if no presence was chosen; once updateSendButtonState has run, it keeps
        // the save button disabled in that case.
        val listToSend = selectedPlayers.map { player ->
            UpdateMultipleAttendancePresenceObject(player.profileId.toString(), selectedPresence!!)
        }

        val call = NetworkManager.eventAPI.changeMultipleAttendance(
            body = listToSend
        )

        // The URL is read before enqueue so that both error paths can report which request failed.
        val callUrl = call.request().url.toString()
        // Both values are fixed: errors are always passed to WsErrorHandler, and no custom message
        // is given.
        val handleError = true
        val errorMessage: String? = null

        call.enqueue(object : Callback<Void> {
            // Transport failure: the loader is hidden and the activity stays open, so the
            // selection is kept for another try.
            override fun onFailure(call: Call<Void>, t: Throwable) {
                if (handleError) {
                    WsErrorHandler.handleRequestFailure(callUrl, t, errorMessage)
                }
                loader.setGone()
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    // The refresh broadcast goes out before finish so that listeners reload the
                    // event. The return skips hiding the loader because the screen is closing.
                    UpdateEventBroadcast.sendRefreshRequest(this@EditMultipleAttendanceActivity)
                    finish()
                    return
                }

                // Non-2xx response: the error is reported with this activity as context, then the
                // screen is unlocked again.
                if (handleError) {
                    WsErrorHandler.handleError(callUrl, response, errorMessage, this@EditMultipleAttendanceActivity)
                }
                loader.setGone()
            }
        })
    }

    fun updateSendButtonState() {
        // Enabled only with at least one selected player and a non-blank presence slug.
        btnSave.isEnabled = selectedPlayers.isNotEmpty() && !selectedPresence.isNullOrBlank()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_multiple_attendance)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        NavigationManager.setupToolbar(this, toolbar, false)
        setTitle(R.string.label_presences)

        etType = findViewById(R.id.et_type)
        btnSave = findViewById(R.id.btn_save)
        btnSave.setOnClickListener { launchAPIRequest() }
        loader = findViewById(R.id.loader)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // With no current event the activity finishes at once; the page view below is still
        // tracked because it follows the if/else.
        val event = EventManager.event
        if (event != null) {
            // A null section list adds no adapters, which leaves the list empty.
            val sections = Sections.buildPlayerSections(event)
            sections?.forEach { section ->
                adapter.addAdapter(SelectPlayersAdapter(section, selectedPlayers) {
                    updateSendButtonState()
                })
            }

            etType.setOnClickListener {
                val dialog = EditMultipleAttendanceDialog()
                // Shows the label's name in the field but keeps its slug, which is the value sent
                // to the server.
                dialog.onAttendanceSelected = { attendance ->
                    etType.setText(attendance.name)
                    selectedPresence = attendance.slug
                    updateSendButtonState()
                }
                // The dialog is shown only when a parent activity is found for the clicked view;
                // otherwise the click does nothing.
                it.getParentActivity()?.let { parentActivity ->
                    dialog.show(parentActivity.supportFragmentManager, "EditMultipleAttendanceDialog")
                }
            }
        } else {
            finish()
        }

        TrackingManager.trackPageView(this, Page.EDIT_MULTIPLE_PRESENCE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * One element of the request body. Gson writes profileId under the key profile_id, and
     * presence under its own name.
     */
    data class UpdateMultipleAttendancePresenceObject(
        @SerializedName("profile_id") val profileId: String,
        val presence: String
    )
}
