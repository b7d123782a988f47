/*
 * Wraps one page of timeline results parsed by Gson, with the two opponents, links, time bounds
 * and period config. Equals and hashCode are written by hand so that the actions array is compared
 * by its content.
 */
package com.calsator.android.ws.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class LiveStatsTimeLineResponse(
        val count: Int,
        @SerializedName("opponent_left") val opponentLeft: Opponent?,
        @SerializedName("opponent_right") val opponentRight: Opponent?,
        @SerializedName("_links") val links: Map<String, Action>,
        @SerializedName("start_at") val startAt: Date?,
        @SerializedName("end_at") val endAt: Date?,
        val config: LiveStatsTimeLineConfig,
        @SerializedName("results") val actions: Array<LiveStatsTimeLineAction>
) {

    /**
     * Two responses are equal when count, both opponents, links and the actions' contents match;
     * startAt, endAt and config are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LiveStatsTimeLineResponse

        if (count != other.count) return false
        if (opponentLeft != other.opponentLeft) return false
        if (opponentRight != other.opponentRight) return false
        if (links != other.links) return false
        // contentEquals compares the arrays element by element, whereas != on arrays would compare
        // references only.
        if (!actions.contentEquals(other.actions)) return false

        return true
    }

    /**
     * Folds in the same fields that equals checks, using the usual 31 multiplier, so equal
     * responses hash alike; a null opponent contributes 0.
     */
    override fun hashCode(): Int {
        var result = count
        result = 31 * result + (opponentLeft?.hashCode() ?: 0)
        result = 31 * result + (opponentRight?.hashCode() ?: 0)
        result = 31 * result + links.hashCode()
        result = 31 * result + actions.contentHashCode()
        return result
    }
}
