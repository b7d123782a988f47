/*
 * Pairs a chore with its profiles, and overrides equals and hashCode so the profiles array is
 * compared by content.
 */
package com.calsator.domain.models

data class APIChoreContainer(val chore: Chore, val profiles: Array<Profile>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as APIChoreContainer

        if (chore != other.chore) return false
        // The generated data-class equals would compare array references.
        if (!profiles.contentEquals(other.profiles)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chore.hashCode()
        result = 31 * result + profiles.contentHashCode()
        return result
    }
}
