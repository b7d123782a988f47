/*
 * Records one past event in a team's ranking history, with its outcome string and scores.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class TeamRankingHistory(@SerializedName("event_id") val eventId: Int,
                              val outcome: String,
                              val scores: TeamRankingHistoryScore) {

    /**
     * Each check is an exact, case-sensitive match, so any other outcome makes all three return
     * false.
     */
    fun isDefeat(): Boolean = outcome == "defeat"

    fun isTie(): Boolean = outcome == "tie"

    fun isVictory(): Boolean = outcome == "victory"
}
