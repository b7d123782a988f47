/*
 * Gson model of one timeline page: the count, both opponents, a link map, match dates, period
 * config and the actions read from "results". Equality and hashing are written by hand because an
 * array property in a data class would otherwise be compared by reference.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class LiveStatsTimeLineResponse(
    val count: Int,
    @SerializedName("opponent_left")
    val opponentLeft: Opponent?,
    @SerializedName("opponent_right")
    val opponentRight: Opponent?,
    @SerializedName("_links")
    val links: Map<String, Action>,
    @SerializedName("start_at")
    val startAt: Date?,
    @SerializedName("end_at")
    val endAt: Date?,
    val config: LiveStatsTimeLineConfig,
    @SerializedName("results")
    val actions: Array<LiveStatsTimeLineAction>
) {
    // Dates and config are not part of equality; actions are compared by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LiveStatsTimeLineResponse

        if (count != other.count) return false
        if (opponentLeft != other.opponentLeft) return false
        if (opponentRight != other.opponentRight) return false
        if (links != other.links) return false
        // contentEquals compares the arrays element by element with each action's data-class
        // equals, so nested connected events are compared too.
        if (!actions.contentEquals(other.actions)) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same fields as equals, in the same order, so two responses that differ only
        // in startAt get the same hash, as equal objects must.
        var result = count
        result = 31 * result + (opponentLeft?.hashCode() ?: 0)
        result = 31 * result + (opponentRight?.hashCode() ?: 0)
        result = 31 * result + links.hashCode()
        result = 31 * result + actions.contentHashCode()
        return result
    }
}
