/*
 * Gson reads the player count and localized name from the snake_case JSON keys nb_players and
 * localized_name. The tactics array of Label is optional. Because data classes compare arrays by
 * reference, equals and hashCode are rewritten to compare tactics element by element.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

data class SportFormat(
    var id: Int = 0,
    @SerializedName("nb_players") val nbPlayers: Int,
    @SerializedName("localized_name") val localizedName: String,
    val tactics: Array<Label>? = null
) {

    // Arrays are compared by content rather than by identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SportFormat

        if (id != other.id) return false
        if (nbPlayers != other.nbPlayers) return false
        if (localizedName != other.localizedName) return false
        if (tactics != null) {
            if (other.tactics == null) return false
            // contentEquals compares each Label pairwise with Label's own equals, so the order of
            // tactics matters.
            if (!tactics.contentEquals(other.tactics)) return false
        } else if (other.tactics != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same four fields that equals checks, with the usual multiplier of 31, so equal
        // instances hash equally.
        var result = id
        result = 31 * result + nbPlayers
        result = 31 * result + localizedName.hashCode()
        // A null tactics array adds 0 to the hash.
        result = 31 * result + (tactics?.contentHashCode() ?: 0)
        return result
    }
}
