/*
 * Builds the editable state for an event's lineups from a server response and queues the API
 * requests needed to save the edits. The init block picks one of two shapes: in challenge mode, a
 * left and a right lineup tied to the event's two opponents; otherwise, a list of lineups. Lineups
 * loaded from the server get PATCH requests, and new ones (id -1) get POST requests. Later calls
 * change currentLineup in place and adjust apiRequests, so the queue always reflects what must be
 * sent.
 */
package com.calsator.ui.features.event.lineup

import com.calsator.data.remote.dtos.responses.EventLineupResponse
import com.calsator.data.remote.dtos.responses.LineupOpponent
import com.calsator.data.remote.dtos.responses.LineupTactic
import com.calsator.data.remote.dtos.responses.buildField
import com.calsator.data.remote.dtos.responses.getCurrentTactic
import com.calsator.data.remote.dtos.responses.getDefaultOpponent
import com.calsator.data.remote.dtos.responses.isChallengeLineup
import com.calsator.domain.models.Event
import com.calsator.domain.models.Label
import com.calsator.ui.core.extensions.types.isSingleton
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.isNotNull

class EditLineupObject(val lineupResponse: EventLineupResponse, val currentEvent: Event?) {
    var lineupIsPublic = false
    val lineups: MutableList<LineupOpponent> = mutableListOf()
    /**
     * The tactic picker is shown unless isSingleton holds for the response's tactic list.
     */
    val showTactic: Boolean = isSingleton(lineupResponse.tactics).not()
    val apiRequests: MutableList<LineupAPIRequest> = mutableListOf()
    /**
     * True only when the response holds no lineups and isTrue does not hold for the event's public
     * flag.
     */
    val displayVisibilityDialog: Boolean = lineupResponse.lineups.isEmpty() && currentEvent?.isLineupPublic.isTrue.not()

    /**
     * The starting tactic comes from the response's default opponent, and every lineup created in
     * init is built from it.
     */
    var currentTactic: LineupTactic = lineupResponse.getCurrentTactic(lineupResponse.getDefaultOpponent())
    var leftLineup: LineupOpponent? = null
    var rightLineup: LineupOpponent? = null
    /**
     * Every init branch assigns this, and all editing methods act on whichever lineup it points
     * to.
     */
    var currentLineup: LineupOpponent

    init {
        if (lineupResponse.isChallengeLineup()) {
            val left = currentEvent?.opponentLeft
            val right = currentEvent?.opponentRight

            // With no stored lineups, both sides are new, so two POST requests are queued, left
            // first.
            if (lineupResponse.lineups.isEmpty()) {
                leftLineup = LineupOpponent(
                    id = -1,
                    opponent = left,
                    "",
                    tactic = Label(slug = currentTactic.slugName).also { it.name = currentTactic.name },
                    field = currentTactic.buildField(),
                    highlightedPlayers = arrayListOf()
                )

                apiRequests.add(LineupAPIRequest(LineupRequestType.POST, leftLineup!!))

                rightLineup = LineupOpponent(
                    id = -1,
                    opponent = right,
                    "",
                    tactic = Label(slug = currentTactic.slugName).also { it.name = currentTactic.name },
                    field = currentTactic.buildField(),
                    highlightedPlayers = arrayListOf()
                )

                apiRequests.add(LineupAPIRequest(LineupRequestType.POST, rightLineup!!))

            } else {
                // Only the first stored entry is read in challenge mode; any later entries are
                // ignored.
                val current = lineupResponse.lineups[0]

                // Each side is handled on its own. For example, a stored left side with no right
                // side gives [PATCH left, POST right].
                if (current.opponentLeft.isNotNull) {
                    leftLineup = current.opponentLeft!!
                    apiRequests.add(LineupAPIRequest(LineupRequestType.PATCH, leftLineup!!))
                } else {
                    leftLineup = LineupOpponent(
                        id = -1,
                        opponent = left,
                        "",
                        tactic = Label(slug = currentTactic.slugName).also { it.name = currentTactic.name },
                        field = currentTactic.buildField(),
                        highlightedPlayers = arrayListOf()
                    )

                    apiRequests.add(LineupAPIRequest(LineupRequestType.POST, leftLineup!!))
                }

                if (current.opponentRight.isNotNull) {
                    rightLineup = current.opponentRight!!
                    apiRequests.add(LineupAPIRequest(LineupRequestType.PATCH, rightLineup!!))
                } else {
                    rightLineup = LineupOpponent(
                        id = -1,
                        opponent = right,
                        "",
                        tactic = Label(slug = currentTactic.slugName).also { it.name = currentTactic.name },
                        field = currentTactic.buildField(),
                        highlightedPlayers = arrayListOf()
                    )

                    apiRequests.add(LineupAPIRequest(LineupRequestType.POST, rightLineup!!))
                }
            }

            // Challenge mode always opens on the left side, and the lineups list stays empty in
            // this mode.
            currentLineup = leftLineup!!
        } else {
            // This also holds when the response has no lineups at all, so a fresh lineup is
            // created and lineups is never left empty.
            if (lineupResponse.lineups.none { it.opponentLeft.isNotNull || it.opponentRight.isNotNull }) {
                val newLineup = LineupOpponent(
                    id = -1,
                    opponent = null,
                    "",
                    tactic = Label(slug = currentTactic.slugName).also { it.name = currentTactic.name },
                    field = currentTactic.buildField(),
                    highlightedPlayers = arrayListOf()
                )

                newLineup.let {
                    lineups.add(it)
                    apiRequests.add(LineupAPIRequest(LineupRequestType.POST, it))
                }

            } else {
                // Each stored entry adds at most one lineup, preferring the left side. For
                // example, entries (L, null) and (null, R) give lineups [L, R] with two PATCH
                // requests, while an entry holding both sides contributes only L.
                lineupResponse.lineups.forEach { current ->
                    if (current.opponentLeft.isNotNull) {
                        lineups.add(current.opponentLeft!!)
                        apiRequests.add(LineupAPIRequest(LineupRequestType.PATCH, current.opponentLeft))
                    } else if (current.opponentRight.isNotNull) {
                        lineups.add(current.opponentRight!!)
                        apiRequests.add(LineupAPIRequest(LineupRequestType.PATCH, current.opponentRight))
                    }
                }
            }

            // Never empty here: either the loop added entries or a fresh lineup was created.
            currentLineup = lineups[0]
        }
    }

    fun addVisibilityRequest() {
        // In challenge mode lineups is empty, so the left lineup carries the visibility request;
        // otherwise the first list entry does.
        val lineup = if (lineups.isEmpty()) leftLineup!! else lineups[0]

        apiRequests.add(LineupAPIRequest(LineupRequestType.VISIBILITY, lineup, false))
    }

    fun createNewLineup() {
        // The tactic is chosen with no lineup as input, and currentTactic is left unchanged until
        // updateCurrentLineup or updateTactic runs.
        val tacticToUse = lineupResponse.getCurrentTactic(null)

        val newLineup = LineupOpponent(
            id = -1,
            opponent = null,
            "",
            tactic = Label(slug = tacticToUse.slugName).also { it.name = tacticToUse.name },
            field = tacticToUse.buildField(),
            highlightedPlayers = arrayListOf()
        )

        lineups.add(newLineup)

        apiRequests.add(LineupAPIRequest(LineupRequestType.POST, newLineup))

        // The new lineup becomes the one being edited right away.
        currentLineup = newLineup
    }

    fun deleteLineup(lineup: LineupOpponent) {
        // The match uses reference identity, so only the request created for this exact object is
        // found.
        val request = apiRequests.firstOrNull { it.lineup === lineup }
        if (request != null) {
            apiRequests.remove(request)
            // A PATCH means the lineup exists on the server, so a DELETE replaces it. A POST for
            // an unsaved lineup is simply dropped, and nothing is sent.
            if (request.type == LineupRequestType.PATCH) {
                apiRequests.add(LineupAPIRequest(LineupRequestType.DELETE, lineup))
            }
        }

        lineups.remove(lineup)
    }

    fun updateCurrentLineup() {
        // This prefers the response tactic whose slug matches the current lineup and falls back to
        // getCurrentTactic otherwise; the result then reshapes the field through updateTactic.
        currentTactic = lineupResponse.tactics.firstOrNull { it.slugName == currentLineup.tactic.slug }
            ?: lineupResponse.getCurrentTactic(currentLineup)

        updateTactic(currentTactic)
    }

    fun updatePosition(position: Int, profileId: Int) {
        // This is a no-op when no slot has the given order.
        currentLineup.field.firstOrNull { it.order == position }?.apply { this.profileId = profileId }
    }

    fun updateRequestForCurrentLineup() {
        // This resets the processed flag so the lineup's request is treated as pending again.
        apiRequests.firstOrNull { it.lineup == currentLineup }?.apply { processed = false }
    }

    fun updateTactic(newTactic: LineupTactic) {
        currentTactic = newTactic

        currentLineup.tactic.slug = newTactic.slugName
        currentLineup.tactic.name = newTactic.name

        // Only coordinates are copied, matched by order, so assigned players stay in their slots.
        // Slots with no matching position keep their old coordinates.
        currentLineup.field.forEach { current ->
            newTactic.positions.firstOrNull { it.order == current.order }?.let {
                current.coordinates.x = it.coordinates.x
                current.coordinates.y = it.coordinates.y
            }
        }
    }
}
