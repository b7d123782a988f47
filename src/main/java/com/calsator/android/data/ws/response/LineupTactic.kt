/*
 * Gson-mapped model of a tactic and its positions, where equals and hashCode are overridden so
 * that two tactics match on the contents of the positions array rather than on the array reference
 * that the generated data class versions would compare.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

/**
 * Describe a Lineup Tactic
 * Example:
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
 * }
 */
data class LineupTactic(
        @SerializedName("slug_name")
        val slugName: String,
        @SerializedName("localized_name")
        val name: String,
        val positions: Array<LineupPosition>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LineupTactic

        if (slugName != other.slugName) return false
        if (name != other.name) return false
        // contentEquals compares the arrays element by element with LineupPosition.equals, so
        // equal-length arrays holding equal positions in the same order match.
        if (!positions.contentEquals(other.positions)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slugName.hashCode()
        result = 31 * result + name.hashCode()
        // contentHashCode mirrors contentEquals, so tactics that are equal always produce the same
        // hash.
        result = 31 * result + positions.contentHashCode()
        return result
    }
}
