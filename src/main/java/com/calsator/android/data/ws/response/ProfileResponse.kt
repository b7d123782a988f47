/*
 * Pairs a profile id with its statistics; equality, hashing and text output are written out over
 * both fields, so two responses match only when both id and stats match.
 */
package com.calsator.android.data.ws.response

data class ProfileResponse(
    val id: Int,
    val stats: ProfileStatsData
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileResponse) return false

        if (id != other.id) return false
        if (stats != other.stats) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + stats.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileResponse(id=$id, stats=$stats)"
    }
}
