/*
 * Reads lineup data out of an EventLineupResponse for display: finding a player, deciding whether
 * to offer a lineup choice and listing opponent names. A null response gives null, false or an
 * empty list. shouldDisplayLineupChoice, getDefaultOpponent and getChallengeLineupChoices read
 * lineups.first(), which throws when a non-null response has no lineups.
 */
package com.calsator.android.ws.response

import android.content.res.Resources
import com.calsator.android.ws.model.Player

/**
 * Scans attendee groups in order and returns the first player whose profileId matches, or null
 * when none does.
 */
fun getPlayer(response: EventLineupResponse?, profileId: Int): Player? {
    response?.let {
        for (attendeeArray in it.attendees) {
            val listOfPlayer = attendeeArray.players.filter {
                it.profileId == profileId
            }.iterator()

            while (listOfPlayer.hasNext()) {
                val player = listOfPlayer.next()
                return player
            }
        }
    }
    return null
}

fun shouldDisplayLineupChoice(response: EventLineupResponse?): Boolean {
    return response?.let {
        // A challenge match offers a choice only when its first lineup has both sides; otherwise a
        // choice needs at least two lineups.
        if (it.category.isChallengeMatch) {
            (it.lineups.first().opponentLeft != null && it.lineups.first().opponentRight != null)
        } else {
            it.lineups.size > 1
        }
    } ?: false
}

fun getDefaultOpponent(response: EventLineupResponse?): LineupOpponent? {
    return response?.let {
        if (it.lineups.first().opponentLeft != null) {
            it.lineups.first().opponentLeft
        } else if (it.lineups.first().opponentRight != null) {
            it.lineups.first().opponentRight
        } else {
            null
        }
    }
}

fun getNormalLineupChoices(response: EventLineupResponse?): MutableList<String> {
    val opponents = mutableListOf<String>()
    response?.let {
        for (lineup in it.lineups) {
            // One entry per lineup, empty when neither side is set, so list positions line up with
            // lineups.
            opponents.add(if (lineup.opponentLeft != null) {
                lineup.opponentLeft.name
            } else if (lineup.opponentRight != null) {
                lineup.opponentRight.name
            } else {
                ""
            })
        }
    }
    return opponents
}

fun getChallengeLineupChoices(response: EventLineupResponse?): MutableList<String> {
    val opponents = mutableListOf<String>()
    response?.let {
        // Adds at most two display names, left first; a side without an opponent is skipped, so
        // positions do not map to sides.
        response.lineups.first().let {
            it.opponentLeft?.let {
                it.opponent?.run {
                    opponents.add(this.displayName)
                }
            }
            it.opponentRight?.let {
                it.opponent?.run {
                    opponents.add(this.displayName)
                }
            }
        }
    }
    return opponents
}

val EventLineupResponse.isChallengeLineup: Boolean
    get() = this.category.isChallengeMatch

fun EventLineupResponse.getField(resources: Resources): String {
    val density = resources.displayMetrics.density
    // Screens with density above 1 get the big field image.
    return if (density > 1) {
        this.config.fieldImages.big
    } else {
        this.config.fieldImages.regular
    }
}
