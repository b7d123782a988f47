/*
 * Pairs a chore with the profiles attached to it, replacing the generated equality and hash so
 * that two containers holding equal chores and profile arrays with the same contents count as
 * equal.
 */
package com.calsator.android.data.ws.model

data class APIChoreContainer(
        val chore: Chore,
        val profiles: Array<Profile>
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as APIChoreContainer

        if (chore != other.chore) return false
        if (!profiles.contentEquals(other.profiles)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chore.hashCode()
        // Uses the usual 31 multiplier over the array's content hash, so containers that are equal
        // by the equals above also hash the same.
        result = 31 * result + profiles.contentHashCode()
        return result
    }
}
