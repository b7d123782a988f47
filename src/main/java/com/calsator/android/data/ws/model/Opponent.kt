/*
 * Models an opposing team decoded from JSON, and derives display names and match-outcome flags
 * from its raw fields. The outcome string and the _links action map are private, so callers read
 * them only through the outcome flags and canDelete.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName
import com.calsator.android.utils.isTrue

data class Opponent(
        val id: Int,
        @SerializedName("full_name")
        val fullName: String? = null,
        @SerializedName("short_name")
        val shortName: String? = null,
        @SerializedName("jersey_color")
        val jerseyColor: String? = null,
        val score: String? = null,
        @SerializedName("match_outcome")
        private val outcome: String? = null,
        @SerializedName("is_current_team")
        var isCurrentTeam: Boolean = false,
        @SerializedName("is_home")
        var isHome: Boolean = false,
        @SerializedName("has_lineup")
        var hasLineup: Boolean = false,
        @SerializedName("email_address")
        val email: String? = null,
        @SerializedName("phone_number")
        val phone: String? = null,
        @SerializedName("_links")
        private val allowedActions: Map<String, Action>? = null
) {

    /**
     * Deletion depends on the _links map holding the Action.DELETE_OPPONENT key.
     */
    fun canDelete(): Boolean {
        return allowedActions?.containsKey(Action.DELETE_OPPONENT).isTrue()
    }

    /**
     * Uses the short name, then the full name, then an empty string, so it is never null; e.g.
     * shortName null and fullName "Eagles" give "Eagles".
     */
    val displayName: String
        get() = shortName ?: fullName ?: ""

    /**
     * Uses the jersey colour and otherwise falls back to displayName.
     */
    fun getJerseyName(): String {
        return jerseyColor ?: displayName
    }

    /**
     * The comparisons are exact and case-sensitive, so a null or unknown outcome leaves all three
     * flags false.
     */
    val isDefeat: Boolean
        get() = "defeat" == outcome

    val isTie: Boolean
        get() = "tie" == outcome

    val isVictory: Boolean
        get() = "victory" == outcome

    /**
     * String conversion shows the name instead of the data-class field listing.
     */
    override fun toString(): String {
        return displayName
    }

}
