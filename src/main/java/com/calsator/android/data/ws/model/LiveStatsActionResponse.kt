/*
 * Wraps the array of live-stats actions found under the results key.
 */
package com.calsator.android.data.ws.model

data class LiveStatsActionResponse(
    val results: Array<LiveStatsAction>,
) {
    // Arrays are compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null class here, so comparing with null returns false.
        if (javaClass != other?.javaClass) return false

        other as LiveStatsActionResponse

        if (!results.contentEquals(other.results)) return false

        return true
    }

    /**
     * Hashes by content, so responses that are equal as defined above give equal hash codes.
     */
    override fun hashCode(): Int {
        return results.contentHashCode()
    }
}
