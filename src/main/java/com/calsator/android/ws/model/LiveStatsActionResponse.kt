/*
 * Wraps the list of live-stats actions returned by the API.
 */
package com.calsator.android.ws.model

import java.util.Arrays

data class LiveStatsActionResponse(val results: Array<LiveStatsAction>) {

    /**
     * Overridden because a data class compares array properties by reference; Arrays.equals
     * compares element by element, and hashCode follows the same contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LiveStatsActionResponse

        if (!Arrays.equals(results, other.results)) return false

        return true
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(results)
    }
}
