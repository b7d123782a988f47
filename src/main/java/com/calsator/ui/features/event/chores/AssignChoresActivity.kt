/*
 * Lets the user pick a chore and one or more players from the current event, then sends the
 * assignment to the chores API. onCreate binds the views and click listeners. Tapping the type or
 * players field opens a picker screen through the shared launcher, and both pickers report back
 * through handleActivityResult, which stores selectedChore or playerIds and refreshes the labels
 * and the validate button. Validating shows the loader and calls the API. On success it broadcasts
 * a refresh, shows a toast, tracks the action and leaves the screen.
 */
package com.calsator.ui.features.event.chores

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar

import com.calsator.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Chore
import com.calsator.domain.models.Event
import com.calsator.domain.models.players.Player
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.get
import com.calsator.ui.core.extensions.screens.putExtraObj
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setTextColorRes
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Category
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.event.chores.list.ChoresListActivity
import com.calsator.ui.features.event.chores.players.ChoresAssigneesActivity

import org.koin.android.ext.android.inject

class AssignChoresActivity : TeamEndActivity() {

    //region Vars/Lets
    private val eventRepository: EventRepository by inject()
    private lateinit var tvType: TextView
    private lateinit var btnValidate: Button
    private var selectedChore: Chore? = null
    private lateinit var tvPlayer: TextView
    private lateinit var headerPlayer: TextView
    private lateinit var loader: View
    /**
     * Read once when the activity is built, so every label and toast on this screen uses that
     * snapshot of the event.
     */
    private val event: Event? = eventRepository.currentEvent.value
    /**
     * Stays null until the assignees screen returns a result, and validation requires it to be
     * non-null and non-empty.
     */
    private var playerIds: IntArray? = null
    //endregion

    //region Constant
    companion object {
        /**
         * The same key both sends the current ids to the assignees screen and reads the chosen ids
         * back.
         */
        private const val PLAYER_IDS = "ids"
    }
    //endregion

    //region Lifecycle
    override fun handleActivityResult(result: ActivityResult) {
        // Both extras are checked on their own, so one result can update the players, the chore,
        // or both.
        result.data?.getIntArrayExtra(PLAYER_IDS)?.let {
            playerIds = it
            updateValidateButton()
            displayAssignees()
        }
        // Uses the same "chore" key that showChoresList puts on the outgoing intent.
        result.data?.get("chore", Chore::class.java)?.let {
            handleSelectedChore(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sends the toolbar up arrow through the back dispatcher, so it behaves like the system
        // back action.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assign_chores)

        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        setTitle(R.string.activity_assign_chores_title)

        findViewById<View>(R.id.label_type)
            .findViewById<TextView>(R.id.header_title)
            .setText(R.string.activity_assign_chores_type_header_label)

        // Kept in a field because displayAssignees later rewrites it to add the player count.
        headerPlayer = findViewById<View>(R.id.label_players)
            .findViewById(R.id.header_title)
        headerPlayer.setText(R.string.activity_assign_chores_players_header_label)

        tvType = findViewById(R.id.tv_chore_type)
        tvType.setOnClickListener{ showChoresList() }

        tvPlayer = findViewById(R.id.tv_assign_players)
        // Shown until the first players are picked, when displayAssignees replaces it.
        tvPlayer.text = getPlayerHint()
        tvPlayer.setOnClickListener{ showPlayersList() }

        btnValidate = findViewById(R.id.btn_assign_chore_validate)
        btnValidate.setOnClickListener{ onValidate() }

        loader = findViewById(android.R.id.progress)
        TrackingManager.trackPageView(Page.ASSIGN_CHORE)
    }
    //endregion

    //region Private Methods
    @SuppressLint("SetTextI18n")
    private fun displayAssignees() {
        // The first matching name gets no separator and later ones are prefixed with ", ", so ids
        // [7, 3] give "Name7, Name3" in playerIds order.
        val firstId = playerIds!![0]
        var ids = ""
        event?.attendees?.forEach { attendee ->
            attendee.players?.forEach { player ->
                if (player.profileId == firstId) {
                    ids = player.profile.fullName
                }
            }
        }
        playerIds?.forEachIndexed { index, i ->
            if (index != 0) {
                event?.attendees?.forEach { attendee ->
                    attendee.players?.forEach { player ->
                        if (player.profileId == i) {
                            ids += ", " + player.profile.fullName
                        }
                    }
                }
            }
        }

        tvPlayer.text = ids
        tvPlayer.setTextColorRes(R.color.black)
        // For example, two chosen ids give the header label followed by " (2)".
        headerPlayer.text = getString(R.string.activity_assign_chores_players_header_label) + " (" + playerIds?.size + ")"
    }

    @SuppressLint("StringFormatInvalid")
    private fun getPlayerHint(): String {
        // A null attendee list makes isEmpty() null, and null != false is true, so null and empty
        // lists both return the placeholder with an empty name.
        if (event?.attendees?.isEmpty() != false) return getString(R.string.chores_event_assign_player_name_placeholder, "")

        event?.let { evt ->
            var index = evt.eventId
            val attendees = mutableListOf<Player>()
            evt.attendees?.forEach { array ->
                array.players?.let { attendees.addAll(it) }
            }

            var placeholder = ""
            if (attendees.isNotEmpty()) {
                index %= attendees.size
                placeholder = getString(R.string.chores_event_assign_player_name_placeholder, attendees[index].profile.fullName)
            }

            return placeholder
        }
        return ""
    }

    /**
     * A null chore resets the field to the grey hint text, and a non-null one shows its name in
     * black.
     */
    private fun handleSelectedChore(chore: Chore?) {
        if (chore.isNotNull()) {
            tvType.text = chore?.name
            tvType.setTextColorRes(R.color.black)
        } else {
            tvType.setText(R.string.activity_add_chore_hint)
            tvType.setTextColorRes(R.color.grey_blue)
        }

        // Stored before updateValidateButton runs, because that check reads this field.
        selectedChore = chore
        updateValidateButton()
    }

    private fun onValidate() {
        // The loader stays visible until success leaves the screen or a failure hides it.
        loader.setVisible()
        fetchData(request = {
            NetworkManager.choresAPI.assignChore(choreId = selectedChore!!.id, playerIds = playerIds!!)
        }) {
            it.getOrNull()?.let {
                // Asks other listeners to reload the event so that they show the new assignment.
                UpdateEventBroadcast.sendRefreshRequest()
                toastAssignationCompletion()
                TrackingManager.track(Category.CHORES.key, Action.CHORES_API_ASSIGNED_CHORE.key, selectedChore!!.iconName)
                onBackPressedDispatcher.onBackPressed()
            }
            // On failure the screen stays open with the current choices, so the user can validate
            // again.
            it.exceptionOrNull()?.let {
                loader.setGone()
            }
        }
    }

    private fun showChoresList() {
        val intent = Intent(this, ChoresListActivity::class.java).apply {
            // Passes the current chore so that the list screen can receive it.
            selectedChore?.let { putExtraObj("chore", it) }
        }
        launcher.launch(intent)
    }

    private fun showPlayersList() {
        // Opens the player picker only when the event has attendees. Otherwise a toast is shown,
        // with text chosen by whether the current team is a female team.
        if (event?.attendees?.isNotEmpty() == true) {
            val intent = Intent(this, ChoresAssigneesActivity::class.java).apply {
                playerIds?.let {
                    putExtra(PLAYER_IDS, it)
                }
            }
            launcher.launch(intent)
        } else {
            toastOnUIThread(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.chores_no_female_convoked_player_selection_text else R.string.chores_no_convoked_player_selection_text)
        }
    }

    private fun toastAssignationCompletion() {
        val chore = selectedChore?.name
        val players = mutableListOf<String>()
        // Names are gathered in attendee order, not playerIds order, and ids with no matching
        // player are left out.
        event?.attendees?.forEach { array ->
            array.players?.forEach { player ->
                if (playerIds?.contains(player.profileId).isTrue) {
                    players.add(player.profile.fullName)
                }
            }
        }
        var playerName = ""
        if (players.isNotEmpty()) {
            playerName = players.first()
            if (players.size > 1) {
                for (i in 1 until players.size) {
                    playerName += ", ${players[i]}"
                }
            }
        }
        // Past events use a single fixed string. Other events use a plural resource chosen by
        // players.size, so 1 and 3 players can get different wording.
        val text: String = if (event?.isPast().isTrue) {
            resources.getString(R.string.chores_event_chore_assigned_to_player_completion, chore, playerName)
        } else {
            resources.getQuantityString(R.plurals.chores_event_chores_assigned_to_players_completion, players.size, chore, playerName)
        }
        toastOnUIThread(text, Toast.LENGTH_LONG)
    }

    private fun updateValidateButton() {
        // Enabled only when a chore is selected and at least one player id is present.
        val enabled = selectedChore.isNotNull() && !playerIds.isNull() && playerIds?.size != 0
        btnValidate.isEnabled = enabled
    }
    //endregion
}
