/*
 * Gson-mapped timeline payload holding both sides, a link map, a time window, config and the
 * actions read from the results key. Equality and hashing are overridden because the actions sit
 * in an Array, whose default equals compares identity rather than elements.
 */
package com.calsator.domain.models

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
    // Actions are compared by content; dates and config are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The class check above has already ruled out null and other types, so this cast cannot
        // fail.
        other as LiveStatsTimeLineResponse

        if (count != other.count) return false
        if (opponentLeft != other.opponentLeft) return false
        if (opponentRight != other.opponentRight) return false
        if (links != other.links) return false
        // contentEquals compares element by element with each action's data-class equals, so
        // nested connectedEvent values are compared too.
        if (!actions.contentEquals(other.actions)) return false

        return true
    }

    override fun hashCode(): Int {
        // Only the fields compared in equals feed the hash, so two equal responses hash alike even
        // when their dates or config differ.
        var result = count
        result = 31 * result + (opponentLeft?.hashCode() ?: 0)
        result = 31 * result + (opponentRight?.hashCode() ?: 0)
        result = 31 * result + links.hashCode()
        // contentHashCode mirrors contentEquals above; hashCode on the array itself would depend
        // on identity.
        result = 31 * result + actions.contentHashCode()
        return result
    }
}
