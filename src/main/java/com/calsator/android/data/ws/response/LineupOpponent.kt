package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.Label
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.utils.isEqualTo

/**
 * Describe a Lineup Opponent
 * Example:
 * {
 * "lineup_id": 225,
 * "opponent": {
 *   "color": "#d4d8f6",
 *   "id": 211
 * },
 * "tactic": {
 *   "slug_name": "433_1",
 *   "localized_name": "4-3-2-1 DIAMOND",
 *   "icon": "433_1",
 *   "positions": [
 *     {
 *       "slug_name": "st",
 *       "localized_name": "ST",
 *       "localized_name_short": "STR",
 *       "order": 1
 *     }, ...
 *   ]
 * },
 * "field": [
 *   {
 *     "profile_id": 683,
 *     "tactic_position": {
 *       "slug_name": "gk",
 *       "localized_name": "GK",
 *       "localized_name_short": "GK"
 *     },
 *     "coordinates": {
 *       "x": 200,
 *       "y": 1092
 *     }
 *   }, ...
 * ],
 * "bench": [
 *   936, 779
 * ],
 * "name": "4-3-2-1 DIAMOND"
 * }
 */
data class LineupOpponent(
        @SerializedName("lineup_id")
        val lineupId: Int,
        val opponent: Opponent?,
        var name: String,
        val tactic: Label,
        val field: List<LineupField>,
        val bench: List<Int>
) {

    /**
     * Equality compares field and bench through isEqualTo, so two opponents parsed from the same
     * response match even though the lists are separate instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LineupOpponent

        if (lineupId != other.lineupId) return false
        if (opponent != other.opponent) return false
        if (name != other.name) return false
        if (tactic != other.tactic) return false
        if (!field.isEqualTo(other.field)) return false
        if (!bench.isEqualTo(other.bench)) return false

        return true
    }

    // The field list is not part of the hash; the opponent is mixed in last, only when present
    override fun hashCode(): Int {
        // hashCode stays consistent with equals because every value it hashes is also compared in
        // equals; field is left out, so opponents that differ only in field share a hash.
        var result = lineupId
        result = 31 * result + name.hashCode()
        result = 31 * result + tactic.hashCode()
        result = 31 * result + bench.hashCode()
        // A null opponent adds nothing here, so it hashes the same as dropping that step.
        opponent?.let { result = 31 * result + it.hashCode() }
        return result
    }
}
