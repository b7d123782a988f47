/*
 * Carries a paged list of player categories with optional attribute headers, which Gson maps from
 * the results and _links keys. Array fields would compare by reference, so equals and hashCode are
 * overridden to compare by content. Derived properties count all players and collect the profile
 * ids still awaiting invitation.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.Label
import com.calsator.domain.models.Pager
import com.calsator.domain.models.attribute.BackAttributeDefinition
import com.calsator.domain.models.players.Player
import com.calsator.domain.models.players.PlayerCategory

data class PlayersSortedResponse(
    val id: Int = 1,
    @SerializedName("results")
    val items: Array<PlayerCategory>,
    @SerializedName("_links")
    val pager: Pager,
    val headers: Array<BackAttributeDefinition>? = null,
) : CountResponse() {
    /**
     * Items and headers compare by content and pager by equals; id is skipped here and in
     * hashCode, so responses differing only in id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlayersSortedResponse

        if (!items.contentEquals(other.items)) return false
        if (pager != other.pager) return false
        // Null headers equal only null headers.
        if (headers != null) {
            if (other.headers == null) return false
            if (!headers.contentEquals(other.headers)) return false
        } else if (other.headers != null) return false

        return true
    }

    /**
     * For example, categories holding 3 and 2 players give 5.
     */
    val playersCount: Int
        get() = items.sumBy { it.players.size }

    // Profile ids of players that are not invited yet, or whose parents are not invited yet
    val playersToInvite: List<Int>
        get() = mutableListOf<Int>().apply {
            items.forEach { category ->
                category.players.forEach { player ->
                    if (player.status?.slug == "not_invited") this.add(player.profileId)
                    // A not_invited parent adds the player's profileId, not the parent's.
                    player.profile.parents?.forEach { parent ->
                        if (parent.status?.slug == "not_invited") this.add(player.profileId)
                    }
                }
            }
        }.toList()

    /**
     * Null headers contribute 0.
     */
    override fun hashCode(): Int {
        var result = items.contentHashCode()
        result = 31 * result + pager.hashCode()
        result = 31 * result + (headers?.contentHashCode() ?: 0)
        return result
    }

}
