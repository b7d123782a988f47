/*
 * Loads the event's lineups and wraps them in an EditLineupObject, which holds the editing state
 * and a queue of API requests. It drives a lineup view and several dialogs around that object.
 * Placement, tactic and name changes edit the current LineupOpponent and call
 * updateRequestForCurrentLineup; nothing is sent until OK. validate saves the typed name, may ask
 * about visibility, and then sendRequests walks the queue one call at a time. Challenge events
 * show two sides as left and right picks; others show a named lineup picked from
 * LineupChoiceFragment.
 */
package com.calsator.android.event.lineup

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.response.EventLineupResponse
import com.calsator.android.data.ws.response.LineupOpponent
import com.calsator.android.data.ws.response.getField
import com.calsator.android.data.ws.response.isChallengeLineup
import com.calsator.android.databinding.ActivityEditLineupBinding
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Edits the lineups of the current event: players are placed by tapping a slot, the tactic and
 * (outside challenges) the lineup are picked from lists. OK sends the queued requests of the
 * EditLineupObject one after the other, after the visibility question for a first lineup.
 */
class EditLineupActivity : TeamEndActivity(), LineupPlayerClickListener, LineupChoiceListener {

    private lateinit var binding: ActivityEditLineupBinding
    /**
     * Null until the lineup has loaded; every handler returns early while it is null, so taps
     * before loading do nothing.
     */
    private var editLineupObject: EditLineupObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditLineupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        NavigationManager.setupToolbar(this, binding.toolbar)
        binding.btnCreateLineup.setOnClickListener { createNewLineup() }
        // Not measured before it has its lineup
        binding.lineup.setGone()
        loadLineup()
        TrackingManager.trackPageView(this, Page.EDIT_LINEUP)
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
                validate()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun loadLineup() {
        binding.loader.root.setVisible()
        // Loaded once per onCreate. After an error editLineupObject stays null, so OK and the edit
        // actions do nothing.
        NetworkManager.eventAPI.getEventLineup().enqueue(object : Callback<EventLineupResponse> {
            override fun onResponse(call: Call<EventLineupResponse>, response: Response<EventLineupResponse>) {
                binding.loader.root.setGone()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    setUp(body)
                } else {
                    WsErrorHandler.handleError("getEventLineup()", response, this@EditLineupActivity)
                }
            }

            override fun onFailure(call: Call<EventLineupResponse>, t: Throwable) {
                binding.loader.root.setGone()
                WsErrorHandler.handleRequestFailure("getEventLineup()", t)
            }
        })
    }

    private fun setUp(lineupResponse: EventLineupResponse) {
        val lineupObject = EditLineupObject(lineupResponse)
        editLineupObject = lineupObject
        // The field background comes from getField and is cached on disk by Glide.
        Glide.with(this).load(lineupResponse.getField(resources))
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivBackground)

        if (lineupObject.showTactic) {
            binding.tvTactic.setVisible()
            binding.tvTactic.setOnClickListener { showTacticChoice() }
        } else {
            binding.tvTactic.setGone()
        }

        // Challenge lineups show both opponents' names as picks; tapping one displays that side,
        // and there is no name field to edit.
        if (lineupResponse.isChallengeLineup()) {
            binding.llLineupName.setGone()
            binding.llChallengePicker.setVisible()
            binding.tvLineupLeft.text = lineupObject.leftLineup?.opponent?.displayName
            binding.tvLineupRight.text = lineupObject.rightLineup?.opponent?.displayName
            binding.tvLineupLeft.setOnClickListener { lineupObject.leftLineup?.let { displayLineup(it) } }
            binding.tvLineupRight.setOnClickListener { lineupObject.rightLineup?.let { displayLineup(it) } }
        } else {
            binding.llChallengePicker.setGone()
            binding.llLineupName.setVisible()
            binding.ivLineupName.setOnClickListener { showLineupChoice() }
        }

        // The view is configured for editing, with the shared lineupObject, the team id and this
        // activity as slot listener, before it is first drawn.
        binding.lineup.isEdition = true
        binding.lineup.editLineupObject = lineupObject
        binding.lineup.teamId = UserDataManager.currentTeamId
        binding.lineup.playerClickListener = this
        // The lineup is sized from the scroll view, whose width is known after layout.
        binding.scrollView.post { displayLineup(lineupObject.currentLineup) }
    }

    private fun displayLineup(lineupOpponent: LineupOpponent) {
        val lineupObject = editLineupObject ?: return
        // The current lineup is switched before updateCurrentLineup, and the tactic label is read
        // only after that call.
        lineupObject.currentLineup = lineupOpponent
        lineupObject.updateCurrentLineup()
        binding.emptyContainer.setGone()
        binding.lineup.setVisible()
        binding.tvTactic.text = lineupObject.currentTactic.name
        binding.etLineupName.setText(lineupOpponent.name)
        // The width is read at display time, which is why setUp posts the first display to the
        // scroll view.
        binding.lineup.parentWidth = binding.scrollView.width
        redraw()
    }

    private fun redraw() {
        // Called after every change to the shown lineup, so the view is remeasured and redrawn.
        binding.lineup.requestLayout()
        binding.lineup.drawView()
    }

    /**
     * The typed name goes into the current lineup (challenge sides have no name field); called
     * before another lineup is shown.
     */
    private fun saveName() {
        val lineupObject = editLineupObject ?: return
        if (lineupObject.lineupResponse.isChallengeLineup()) return
        val name = binding.etLineupName.text.toString()
        // Only a changed name updates the request, so switching lineups without typing records
        // nothing.
        if (name != lineupObject.currentLineup.name) {
            lineupObject.currentLineup.name = name
            lineupObject.updateRequestForCurrentLineup()
        }
    }

    private fun showTacticChoice() {
        val lineupObject = editLineupObject ?: return
        // Tactics are listed in response order, and the dialog's which index points into the same
        // list.
        val tactics = lineupObject.lineupResponse.tactics
        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme_Material)
            .setItems(tactics.map { it.name }.toTypedArray()) { _, which ->
                binding.lineup.updateTactic(tactics[which])
                binding.tvTactic.text = tactics[which].name
                lineupObject.updateRequestForCurrentLineup()
            }.show()
    }

    override fun didClickPosition(position: Int) {
        val lineupObject = editLineupObject ?: return
        val currentLineup = lineupObject.currentLineup
        // -1 is the free bench slot, 1000 + i the i-th bench player, anything else a field order.
        val profileId = when {
            position == -1 -> 0
            // For example, 1002 reads bench index 2. An index past the end gives 0, so nobody is
            // preselected.
            position > 999 -> currentLineup.bench.getOrNull(position - 1000) ?: 0
            else -> currentLineup.field.find { it.order == position }?.profileId ?: 0
        }
        val dialog = EditLineupPlayerChoiceDialog()
        // The dialog highlights the current occupant, and both of its listeners call placePlayer
        // with this same position; clearing passes 0.
        dialog.selectedProfileId = profileId
        dialog.lineupObject = lineupObject
        dialog.onPlayerClickListener = object : OnDataClickListener<Player> {
            override fun onDataClick(data: Player) {
                placePlayer(position, data.profileId)
                dialog.dismiss()
            }
        }
        dialog.onPlayerCleanListener = View.OnClickListener {
            placePlayer(position, 0)
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "EditLineupPlayerChoiceDialog")
    }

    /**
     * Puts the player (0: nobody) at the slot; a player stands at one place of the lineup only.
     */
    private fun placePlayer(position: Int, profileId: Int) {
        val lineupObject = editLineupObject ?: return
        val currentLineup = lineupObject.currentLineup
        @Suppress("UNCHECKED_CAST")
        val bench = currentLineup.bench as MutableList<Int>
        // The occupant is read before the removal below, because that removal can shift the bench
        // indexes.
        val replaced = if (position > 999) bench.getOrNull(position - 1000) else null
        if (profileId != 0) {
            // A chosen player is first taken off every field slot and off the bench, so moving a
            // player leaves their old place empty.
            currentLineup.field.filter { it.profileId == profileId }.forEach { it.profileId = 0 }
            bench.remove(profileId)
        }
        when {
            position == -1 -> if (profileId != 0) bench.add(profileId)
            position > 999 -> {
                // The slot is found again by the old occupant's id. For example, with bench [7,
                // 9], slot 1001 (holding 9) and player 7 chosen: 7 is removed, giving [9], index
                // of 9 is 0, and the bench becomes [7].
                val index = bench.indexOf(replaced)
                when {
                    // An empty slot, or an occupant no longer on the bench, gets the player
                    // appended; clearing such a slot changes nothing.
                    index < 0 -> if (profileId != 0) bench.add(profileId)
                    profileId != 0 -> bench[index] = profileId
                    else -> bench.removeAt(index)
                }
            }
            else -> lineupObject.updatePosition(position, profileId)
        }
        // Whatever kind of slot changed, the request is updated once and the view redrawn.
        lineupObject.updateRequestForCurrentLineup()
        redraw()
    }

    private fun showLineupChoice() {
        // The typed name is saved before the chooser opens, so it is not lost when another lineup
        // is displayed.
        saveName()
        val fragment = LineupChoiceFragment()
        fragment.editLineupObject = editLineupObject
        fragment.lineupChoiceListener = this
        // replace keeps at most one chooser in the container, and requestDismiss removes it.
        supportFragmentManager.beginTransaction().replace(binding.containerLineupChoice.id, fragment).commit()
    }

    override fun requestDismiss() {
        supportFragmentManager.findFragmentById(binding.containerLineupChoice.id)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    override fun createNewLineup() {
        // The chooser is closed even when nothing has loaded yet.
        requestDismiss()
        val lineupObject = editLineupObject ?: return
        saveName()
        // The lineup shown is the object's currentLineup as read after createNewLineup returns.
        lineupObject.createNewLineup()
        displayLineup(lineupObject.currentLineup)
    }

    override fun didClickLineup(lineupOpponent: LineupOpponent) {
        requestDismiss()
        saveName()
        displayLineup(lineupOpponent)
    }

    override fun didClickActionForLineup(lineupOpponent: LineupOpponent) {
        val dialog = LineupActionDialog()
        dialog.title = lineupOpponent.name
        dialog.lineupOpponent = lineupOpponent
        dialog.listener = object : LineupActionListener {
            override fun editLineup() {
                dialog.dismiss()
                // Editing from the action dialog goes through didClickLineup, which closes the
                // chooser and saves the typed name.
                didClickLineup(lineupOpponent)
            }

            override fun deleteLineup() {
                dialog.dismiss()
                deleteLineup(lineupOpponent)
            }
        }
        dialog.show(supportFragmentManager, "LineupActionDialog")
    }

    private fun deleteLineup(lineupOpponent: LineupOpponent) {
        requestDismiss()
        val lineupObject = editLineupObject ?: return
        // After the object deletes the lineup, the view shows the empty container if no lineup
        // remains. It switches to the first lineup only if the deleted one was on screen.
        lineupObject.deleteLineup(lineupOpponent)
        when {
            lineupObject.lineups.isEmpty() -> {
                binding.lineup.setGone()
                binding.emptyContainer.setVisible()
            }
            lineupObject.currentLineup === lineupOpponent -> displayLineup(lineupObject.lineups[0])
        }
    }

    private fun validate() {
        val lineupObject = editLineupObject ?: return
        saveName()
        // When the dialog is shown, requests are sent only from its click listener.
        if (lineupObject.displayVisibilityDialog) {
            val dialog = LineupVisibilityDialog()
            dialog.lineupObject = lineupObject
            dialog.onClick = View.OnClickListener { sendRequests() }
            dialog.show(supportFragmentManager, "LineupVisibilityDialog")
        } else {
            sendRequests()
        }
    }

    private fun LineupOpponent.toAPIObject(): LineupAPIObject {
        val side = when {
            // The side is tagged by identity with the challenge sides; any other lineup sends a
            // null side.
            this === editLineupObject?.leftLineup -> "opponent_left"
            this === editLineupObject?.rightLineup -> "opponent_right"
            else -> null
        }
        // Field ids are sent sorted by slot order, and cleared slots keep their place as 0. For
        // example, orders 3, 1, 2 with ids 30, 10, 20 send [10, 20, 30].
        return LineupAPIObject(side, name, tactic.slug, field.sortedBy { it.order }.map { it.profileId }, bench)
    }

    /**
     * Sends the first request not yet processed, then the next one when it succeeded; the screen
     * closes once all are sent. A failed request stops the chain, and OK resumes it.
     */
    private fun sendRequests() {
        val lineupObject = editLineupObject ?: return
        // Processed requests are skipped, so pressing OK after a failure restarts at the failed
        // request without resending the earlier ones.
        val request = lineupObject.apiRequests.firstOrNull { !it.isProcessed }
        if (request == null) {
            // Reached once every queued request has succeeded, including when the queue is empty.
            UpdateEventBroadcast.sendRefreshRequest(this)
            finish()
            return
        }
        binding.loader.root.setVisible()
        val lineup = request.lineup
        // Each type maps to one endpoint; VISIBILITY sends the object's lineupIsPublic flag
        // instead of the lineup.
        val call: Call<Void> = when (request.type) {
            LineupRequestType.POST -> NetworkManager.eventAPI.createEventLineup(body = lineup.toAPIObject())
            LineupRequestType.PATCH -> NetworkManager.eventAPI.updateEventLineup(lineupId = lineup.lineupId, body = lineup.toAPIObject())
            LineupRequestType.DELETE -> NetworkManager.eventAPI.deleteEventLineup(lineupId = lineup.lineupId)
            LineupRequestType.VISIBILITY -> NetworkManager.eventAPI.updateLineupVisibility(body = mapOf("is_lineup_public" to lineupObject.lineupIsPublic))
        }
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    // Marked before the recursive call, so that call picks the next request; the
                    // loader stays visible across the whole chain.
                    request.isProcessed = true
                    sendRequests()
                } else {
                    // The failed request stays unprocessed, so the next OK starts with it.
                    binding.loader.root.setGone()
                    WsErrorHandler.handleError("editLineup()", response, this@EditLineupActivity)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                binding.loader.root.setGone()
                WsErrorHandler.handleRequestFailure("editLineup()", t)
            }
        })
    }
}
