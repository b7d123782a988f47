/*
 * Lets the user assign a chore to one or more attendees of the current event and send that
 * assignment to the server. The chore arrives through the shared
 * `ChoreSelectionManager.selectedChore` LiveData, which this screen observes. Assignee ids come
 * back from the assignee screen as an `"ids"` int array in `handleActivityResult`. Each change
 * re-evaluates the validate button, which needs both a chore and at least one id. `onValidate`
 * posts the request. On success it asks for an event refresh, shows a toast, tracks the action and
 * closes through `onBackPressed`, which also clears the shared selection.
 */
package com.calsator.android.event.chores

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
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Chore
import com.calsator.android.data.ws.model.Player
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.chores.list.ChoresListActivity
import com.calsator.android.event.chores.players.ChoresAssigneesActivity
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Category
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isNullOrEmpty
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.putExtraObj
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.setTextColorRes
import com.calsator.android.utils.notifier.Toaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssignChoresActivity : TeamEndActivity() {

    /**
     * Read once when the activity is created, so a later change to `EventManager.event` is not
     * seen by this screen.
     */
    private val event = EventManager.event

    private lateinit var btnValidate: Button
    private lateinit var tvType: TextView
    private lateinit var tvPlayer: TextView
    private lateinit var headerPlayer: TextView
    private lateinit var loader: View

    /**
     * Null until the assignee screen returns ids, and replaced as a whole on each return.
     */
    private var playerIds: IntArray? = null
    /**
     * Mirrors the last value delivered by the shared LiveData observer.
     */
    private var selectedChore: Chore? = null

    @SuppressLint("SetTextI18n")
    private fun displayAssignees() {
        var result = ""

        // Only reached from `handleActivityResult` after `playerIds` has been set. The first name
        // starts the text without a separator, and later names are appended with ", ", so ids [4,
        // 9] give "Ann, Bob".
        playerIds!![0].let { id ->
            event?.attendees?.forEach { layer ->
                layer.players.forEach { player ->
                    if (player.profileId == id) {
                        result = player.profile.fullName
                    }
                }
            }
        }

        playerIds?.forEachIndexed { index, id ->
            if (index == 0) return@forEachIndexed

            event?.attendees?.forEach { layer ->
                layer.players.forEach { player ->
                    if (player.profileId == id) {
                        result += ", ${player.profile.fullName}"
                    }
                }
            }
        }

        tvPlayer.text = result
        tvPlayer.setTextColorRes(R.color.dark_gray)
        // The header shows how many ids were picked, e.g. two ids add " (2)".
        headerPlayer.text = "${getString(R.string.label_choose_one_or_more_player)} (${playerIds?.size})"
    }

    @SuppressLint("StringFormatInvalid")
    private fun getPlayerHint(): String {
        return if (event?.attendees.isNullOrEmpty()) {
            // With no attendees, the example hint is formatted with an empty name.
            getString(R.string.label_chore_assignee_example, "")
        } else {
            val eventId = event?.id ?: 0
            val players = ArrayList<Player>()
            event?.attendees?.forEach { layer -> players.addAll(layer.players) }

            if (players.isNotEmpty()) {
                // The event id picks the example attendee, so the hint stays stable for an event
                val size = players.size
                // For example, event id 7 with 3 attendees gives index 1, the second attendee
                // across all layers.
                val index = eventId % size
                val player = players[index].profile.fullName

                getString(R.string.label_chore_assignee_example, player)
            }
            else ""
        }
    }

    /**
     * A null chore restores the light grey placeholder. Either way the value is stored and the
     * button is re-checked.
     */
    private fun handleSelectedChore(chore: Chore?) {
        if (chore.isNotNull()) {
            tvType.text = chore!!.name
            tvType.setTextColorRes(R.color.dark_gray)
        }
        else {
            tvType.setText(R.string.label_chore_type_example)
            tvType.setTextColorRes(R.color.light_grey)
        }
        selectedChore = chore
        updateValidateButton()
    }

    /**
     * Only reachable through the validate button, which `updateValidateButton` enables only when a
     * chore and a non-empty id array exist. The loader is hidden on failure but not on success,
     * since the screen then closes.
     */
    private fun onValidate() {
        loader.setVisible()
        NetworkManager
            .choresAPI
            .assignChore(choreId = selectedChore!!.id, profileId = playerIds!!)
            .enqueue(object : Callback<Void> {

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    loader.setGone()
                    WsErrorHandler.handleRequestFailure("assignChore()", t)
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) {
                        UpdateEventBroadcast.sendRefreshRequest(this@AssignChoresActivity)
                        toastAssignationCompletion()
                        TrackingManager.track(
                            Category.CHORES.key,
                            Action.CHORES_API_ASSIGNED_CHORE.key,
                            selectedChore!!.iconName
                        )
                        // Closes the screen and also clears the shared chore selection.
                        onBackPressed()
                    }
                    else {
                        loader.setGone()
                        WsErrorHandler.handleError("assignChore()", response, this@AssignChoresActivity)
                    }
                }

            })
    }

    private fun showChoresList() {
        Intent(this, ChoresListActivity::class.java).apply {
            // Passes the current chore along; no result is awaited here, and a chore change
            // reaches this screen only through the `selectedChore` observer.
            selectedChore?.let { putExtraObj("chore", it) }
        }.also { startActivity(it) }
    }

    private fun showPlayersList() {
        Intent(this, ChoresAssigneesActivity::class.java).apply {
            // Launched through `launcher` so that the returned ids come back to
            // `handleActivityResult`.
            playerIds?.let { putExtra("ids", it) }
        }.also { launcher.launch(it) }
    }

    private fun toastAssignationCompletion() {
        val chore = selectedChore?.name
        val players = ArrayList<String>()
        var finalString = ""

        // Names are collected in attendee order, not in the order the ids were picked.
        event?.attendees?.forEach { layer ->
            layer.players.forEach { player ->
                if (playerIds?.contains(player.profileId).isTrue)
                    players.add(player.profile.fullName)
            }
        }

        if (players.isNotEmpty()) {
            finalString = players.first()
            for (idx in 1 until players.size) finalString += ", ${players[idx]}"
        }

        // Past events use one fixed sentence. Otherwise the plural form is chosen by the number of
        // matched names, e.g. two names select the plural wording.
        val toast = if (event?.isPast.isTrue)
            resources.getString(R.string.label_chore_has_been_assigned_to_past, chore, finalString)
        else
            resources.getQuantityString(
                R.plurals.label_chore_has_been_assigned_to,
                players.size,
                chore,
                finalString
            )

        Toaster.toast(toast, Toast.LENGTH_LONG)
    }

    private fun updateValidateButton() {
        // An empty id array returned by the assignee screen keeps the button disabled, just as a
        // missing one does.
        btnValidate.isEnabled = selectedChore.isNotNull() && !playerIds.isNull() && playerIds!!.isNotEmpty()
    }

    override fun handleActivityResult(result: ActivityResult) {
        val data = result.data

        // A result without an `"ids"` extra, such as a cancelled pick, leaves the previous
        // selection and display unchanged.
        data?.getIntArrayExtra("ids")?.let {
            playerIds = it
            updateValidateButton()
            displayAssignees()
        }
    }

    override fun onBackPressed() {
        // The LiveData is held by a singleton and hands its current value to new observers.
        // Clearing it means the next opening of this screen starts without a chore.
        ChoreSelectionManager.selectedChore.value = null
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assign_chores)

        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        setTitle(R.string.action_assign_chore)

        findViewById<View>(R.id.header_type).findViewById<TextView>(R.id.tv_title).setText(R.string.label_choose_type)
        headerPlayer = findViewById<View>(R.id.header_player).findViewById(R.id.tv_title)

        headerPlayer.setText(R.string.label_choose_one_or_more_player)

        tvType = findViewById(R.id.tv_type)
        tvType.setOnClickListener { showChoresList() }

        tvPlayer = findViewById(R.id.tv_player)
        tvPlayer.text = getPlayerHint()
        tvPlayer.setOnClickListener {
            // Without attendees, there is nothing to pick from, so a toast is shown instead; the
            // team type selects which wording is used.
            if (event?.attendees.isNullOrEmpty())
                Toaster.toast(
                    if (UserDataManager.currentTeamIsFemaleTeam()) R.string.error_no_attendees_yet_f
                    else R.string.error_no_attendees_yet
                )
            else
                showPlayersList()
        }

        btnValidate = findViewById(R.id.btn_validate)
        btnValidate.setOnClickListener { onValidate() }

        loader = findViewById(android.R.id.progress)

        // Tied to this activity's lifecycle. Any value already held is delivered on start, which
        // sets the initial chore text and button state.
        ChoreSelectionManager.selectedChore.observe(this) {
            handleSelectedChore(it)
        }

        TrackingManager.trackPageView(this, Page.ASSIGN_CHORE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow goes through `onBackPressed`, so it clears the shared
                // chore just like the back key does.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
