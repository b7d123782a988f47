/*
 * Holds the editable state of an event's lineups and queues the API requests needed to save them.
 * The constructor builds either a challenge layout with a left and a right lineup, or a list of
 * lineups. Each missing lineup is created with id -1 and queued as POST, and each existing one is
 * queued as PATCH. Later calls edit currentLineup and adjust that queue. Tactic changes copy
 * position coordinates onto the current lineup's field slots.
 */
package com.calsator.android.event.lineup

import com.calsator.android.data.ws.model.Label
import com.calsator.android.data.ws.response.EventLineupResponse
import com.calsator.android.data.ws.response.LineupOpponent
import com.calsator.android.data.ws.response.LineupTactic
import com.calsator.android.data.ws.response.buildField
import com.calsator.android.data.ws.response.getCurrentTactic
import com.calsator.android.data.ws.response.getDefaultOpponent
import com.calsator.android.data.ws.response.isChallengeLineup
import com.calsator.android.event.EventManager
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isSingleton
import com.calsator.android.utils.isTrue

class EditLineupObject(val lineupResponse: EventLineupResponse) {

    var currentTactic: LineupTactic

    var currentLineup: LineupOpponent

    /**
     * True only when the response has no lineups and the current event's lineup is not marked
     * public.
     */
    val displayVisibilityDialog: Boolean
    val lineups = mutableListOf<LineupOpponent>()

    /**
     * Requests waiting to be sent. deleteLineup finds an entry by object identity, so each entry
     * must hold the same LineupOpponent instance that is edited.
     */
    val apiRequests = mutableListOf<LineupAPIRequest>()
    val showTactic = !lineupResponse.tactics.isSingleton()

    /**
     * Set only in challenge mode. In the list mode both stay null.
     */
    var leftLineup: LineupOpponent? = null
    var rightLineup: LineupOpponent? = null

    init {
        displayVisibilityDialog =
            lineupResponse.lineups.isEmpty() && !EventManager.event?.isLineupPublic.isTrue()

        // The starting tactic comes from the default opponent and is used for every lineup created
        // in this constructor.
        currentTactic = lineupResponse.getCurrentTactic(lineupResponse.getDefaultOpponent())

        // A challenge always ends up with both sides. Each missing side gets a fresh lineup with
        // id -1, bound to the event's matching opponent and queued as POST.
        if (lineupResponse.isChallengeLineup()) {
            val opponentLeft = EventManager.event?.opponentLeft
            val opponentRight = EventManager.event?.opponentRight
            if (lineupResponse.lineups.isEmpty()) {
                leftLineup = LineupOpponent(
                    -1,
                    opponentLeft,
                    "",
                    Label(currentTactic.slugName).apply { name = currentTactic.name },
                    currentTactic.buildField(),
                    mutableListOf()
                )
                apiRequests.add(LineupAPIRequest(LineupRequestType.POST, leftLineup!!))
                rightLineup = LineupOpponent(
                    -1,
                    opponentRight,
                    "",
                    Label(currentTactic.slugName).apply { name = currentTactic.name },
                    currentTactic.buildField(),
                    mutableListOf()
                )
                apiRequests.add(LineupAPIRequest(LineupRequestType.POST, rightLineup!!))
            } else {
                // Only the first response entry is read in challenge mode.
                val lineup = lineupResponse.lineups[0]
                if (lineup.opponentLeft.isNotNull()) {
                    leftLineup = lineup.opponentLeft
                    apiRequests.add(LineupAPIRequest(LineupRequestType.PATCH, leftLineup!!))
                } else {
                    leftLineup = LineupOpponent(
                        -1,
                        opponentLeft,
                        "",
                        Label(currentTactic.slugName).apply { name = currentTactic.name },
                        currentTactic.buildField(),
                        mutableListOf()
                    )
                    apiRequests.add(LineupAPIRequest(LineupRequestType.POST, leftLineup!!))
                }
                if (lineup.opponentRight.isNotNull()) {
                    rightLineup = lineup.opponentRight
                    apiRequests.add(LineupAPIRequest(LineupRequestType.PATCH, rightLineup!!))
                } else {
                    rightLineup = LineupOpponent(
                        -1,
                        opponentRight,
                        "",
                        Label(currentTactic.slugName).apply { name = currentTactic.name },
                        currentTactic.buildField(),
                        mutableListOf()
                    )
                    apiRequests.add(LineupAPIRequest(LineupRequestType.POST, rightLineup!!))
                }
            }
            // Editing starts on the left side.
            currentLineup = leftLineup!!
        } else {
            // A response where no entry has either side filled, including an empty list, gets one
            // new lineup queued as POST.
            if (lineupResponse.lineups.none { it.opponentLeft.isNotNull() || it.opponentRight.isNotNull() }) {
                val newLineup = LineupOpponent(
                    -1,
                    null,
                    "",
                    Label(currentTactic.slugName).apply { name = currentTactic.name },
                    currentTactic.buildField(),
                    mutableListOf()
                )
                lineups.add(newLineup)
                apiRequests.add(LineupAPIRequest(LineupRequestType.POST, newLineup))
            } else {
                lineupResponse.lineups.forEach {
                    // Each entry adds at most one lineup and prefers the left side. For example,
                    // an entry with both sides adds only its left one, and an entry with neither
                    // side is skipped.
                    if (it.opponentLeft.isNotNull()) {
                        lineups.add(it.opponentLeft!!)
                        apiRequests.add(LineupAPIRequest(LineupRequestType.PATCH, it.opponentLeft))
                    } else if (it.opponentRight.isNotNull()) {
                        lineups.add(it.opponentRight!!)
                        apiRequests.add(LineupAPIRequest(LineupRequestType.PATCH, it.opponentRight))
                    }
                }
            }
            // Never empty here: either the loop added entries or a fresh lineup was created.
            currentLineup = lineups[0]
        }
    }

    var lineupIsPublic = false


    /**
     * Targets the first list lineup, or the left side when the list is empty, as it is in
     * challenge mode.
     */
    fun addVisibilityRequest() {
        val lineupOpponent = when {
            lineups.isEmpty() -> leftLineup!!
            else -> lineups[0]
        }
        apiRequests.add(LineupAPIRequest(LineupRequestType.VISIBILITY, lineupOpponent, false))
    }

    fun createNewLineup() {
        // A new lineup uses the tactic getCurrentTactic returns for null, not currentTactic. It is
        // queued as POST and becomes the lineup being edited.
        val tactic = lineupResponse.getCurrentTactic(null)
        val newLineup = LineupOpponent(
            -1,
            null,
            "",
            Label(tactic.slugName).apply { name = tactic.name },
            tactic.buildField(),
            mutableListOf()
        )
        lineups.add(newLineup)
        apiRequests.add(LineupAPIRequest(LineupRequestType.POST, newLineup))
        currentLineup = newLineup
    }

    /**
     * Removes the first request that holds this exact object. A POST means the lineup was never
     * saved, so no request is left for it. A PATCH is replaced by a DELETE. The lineup leaves the
     * list in every case.
     */
    fun deleteLineup(lineup: LineupOpponent) {
        apiRequests.find { it.lineup === lineup }
            ?.let {
                apiRequests.remove(it)
                if (it.type == LineupRequestType.PATCH) {
                    apiRequests.add(LineupAPIRequest(LineupRequestType.DELETE, lineup))
                }
            }
        lineups.remove(lineup)
    }

    /**
     * Resolves the tactic from the current lineup's stored slug, falling back to getCurrentTactic,
     * then reapplies it so the field coordinates match that tactic.
     */
    fun updateCurrentLineup() {
        val tactic = (lineupResponse.tactics
            .find { it.slugName == (currentLineup.tactic.slug) }
            ?: lineupResponse.getCurrentTactic(currentLineup))
        currentTactic = tactic
        updateTactic(tactic)
    }

    fun updatePosition(order: Int, profileId: Int) {
        // Only the slot whose order matches is changed. An unknown order does nothing.
        currentLineup.field.find { it.order == order }?.let {
            it.profileId = profileId
        }
    }

    fun updateRequestForCurrentLineup() {
        // Flags the current lineup's request as not yet processed so it is sent again. If no
        // request matches, nothing changes.
        apiRequests.find { it.lineup == currentLineup }?.isProcessed = false
    }

    fun updateTactic(newTactic: LineupTactic) {
        currentTactic = newTactic
        currentLineup.tactic.slug = newTactic.slugName
        currentLineup.tactic.name = newTactic.name
        // Players stay in their slots and only the coordinates move. A slot whose order the new
        // tactic lacks keeps its old coordinates.
        currentLineup.field.forEach { field ->
            newTactic.positions.find { it.order == field.order }?.let {
                field.coordinates.x = it.coordinates.x
                field.coordinates.y = it.coordinates.y
            }
        }
    }
}
