/*
 * Lets the user pick several players and one attendance value, then sends them together in one
 * request. onCreate builds one selectable adapter per player section of the current event, and all
 * of them share the selectedPlayers set. A dialog sets selectedPresence. Both inputs go through
 * updateSendButtonState, which decides whether the save button is enabled. launchAPIRequest turns
 * the selection into one presence entry per player and, on success, sends refresh broadcasts and
 * closes the screen.
 */
package com.calsator.ui.features.event.tab.player.multipleedit

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import com.calsator.R
import com.calsator.domain.models.players.Player
import com.calsator.domain.models.players.Sections
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.ui.core.broadcasts.RefreshCalendarBroadcast
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.getParentActivity
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity
import com.calsator.ui.core.views.adapters.SelectPlayersAdapter
import com.calsator.ui.core.views.navigation.NavigationManager
import org.koin.android.ext.android.inject

class EditMultipleAttendanceActivity : TeamEndActivity() {
    private val eventRepository: EventRepository by inject()

    /**
     * Passed to every section adapter as the shared selection, and read by updateSendButtonState
     * and launchAPIRequest.
     */
    private val selectedPlayers: MutableSet<Player> = mutableSetOf()
    /**
     * Holds the slug of the chosen attendance and stays null until the dialog reports a choice,
     * while the text field shows the name.
     */
    private var selectedPresence: String? = null

    private lateinit var etType: EditText
    private lateinit var btnSave: Button
    private lateinit var loader: View
    private lateinit var recyclerView: RecyclerView
    /**
     * Joins the per-section adapters so that all sections scroll as one list.
     */
    private val adapter = ConcatAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_absence)

        NavigationManager.setupToolbar(this, findViewById(R.id.toolbar), back = false)
        setTitle(R.string.change_attendance)

        etType = findViewById(R.id.et_type)
        btnSave = findViewById<Button>(R.id.btn_save).apply {
            setOnClickListener {
                launchAPIRequest()
            }
        }
        loader = findViewById(R.id.loader)
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@EditMultipleAttendanceActivity.adapter
            layoutManager = LinearLayoutManager(this@EditMultipleAttendanceActivity, RecyclerView.VERTICAL, false)
        }

        val event = eventRepository.currentEvent.value
        // Without a current event there are no sections to build, so the screen closes; the
        // page-view tracking below still runs.
        if (event == null) {
            finish()
        } else {
            for (section in Sections.buildPlayerSections(event)) {
                val adapter = SelectPlayersAdapter(
                    section,
                    selectedPlayers,
                    onSelectionChanged = { this.updateSendButtonState() }
                )
                this.adapter.addAdapter(adapter)
            }

            // Each tap creates a new dialog, and its callback stores the slug, shows the name and
            // rechecks the button.
            etType.setOnClickListener { view ->
                EditMultipleAttendanceDialog().apply {
                    onAttendanceSelected = {
                        etType.setText(it.name)
                        selectedPresence = it.slug
                        updateSendButtonState()
                    }
                }
                .also {
                    val activity = view.getParentActivity()
                    // The dialog opens only when the view resolves to a parent activity; otherwise
                    // the tap does nothing.
                    if (activity != null) {
                        it.show(activity.supportFragmentManager, "EditMultipleAttendanceDialog")
                    }
                }
            }
        }

        TrackingManager.trackPageView(Page.EDIT_MULTIPLE_PRESENCE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Save is enabled only when at least one player is selected and the presence is non-blank; for
     * example, two players with a null presence leave it disabled.
     */
    private fun updateSendButtonState() {
        btnSave.isEnabled = selectedPlayers.isNotEmpty() &&
                !selectedPresence.isNullOrBlank()
    }

    private fun launchAPIRequest() {
        loader.setVisible()

        // Builds one entry per selected player, all with the same presence; the !! depends on save
        // being enabled only after a presence was set.
        val data: MutableList<UpdateMultipleAttendancePresenceObject> = mutableListOf()
        for (player in selectedPlayers) {
            data.add(UpdateMultipleAttendancePresenceObject(player.profileId.toString(), selectedPresence!!))
        }

        // On success, event and calendar refreshes are requested and the activity finishes with
        // the loader still visible; on failure, only the loader is hidden.
        fetchData({ NetworkManager.eventAPI.changeMultipleAttendance(data.toList()) }) {
            it.onSuccess {
                UpdateEventBroadcast.sendRefreshRequest()
                RefreshCalendarBroadcast.requestCalendarRefresh()
                finish()
            }
            if (it.exceptionOrNull() != null)
                loader.setGone()
        }
    }

    /**
     * A request body entry; the profile id is sent as a string under the JSON name profile_id.
     */
    data class UpdateMultipleAttendancePresenceObject(
        @SerializedName("profile_id") val profileId: String,
        val presence: String
    )
}
