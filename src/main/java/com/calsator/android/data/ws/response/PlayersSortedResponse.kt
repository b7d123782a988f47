/*
 * Maps a paged list of player categories, read by Gson from "results" and "_links", plus optional
 * attribute headers, and adds counting and invite-collection helpers over the nested players.
 * Generated data-class members compare arrays by identity, so equals, hashCode and toString are
 * written out to use array contents instead. id takes part in neither comparison.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.Pager
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.PlayerCategory
import com.calsator.android.data.ws.model.attribute.BackAttributeDefinition

data class PlayersSortedResponse(
    val id: Int = 1,
    @SerializedName(value = "results")
    val items: Array<PlayerCategory>,
    @SerializedName(value = "_links")
    val pager: Pager,
    val headers: Array<BackAttributeDefinition>? = null
) : CountResponse() {

    /**
     * Two responses that differ only in id are equal; headers match when both are null or both
     * hold equal contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as PlayersSortedResponse

        if (!items.contentEquals(other.items)) return false
        if (pager != other.pager) return false
        if (headers != null) {
            if (other.headers == null) return false
            if (!headers.contentEquals(other.headers)) return false
        } else if (other.headers != null) return false

        return true
    }

    /**
     * Categories holding 3 and 2 players give 5; an empty items array gives 0.
     */
    fun getPlayersCount(): Int =
        items.fold(0) { acc, item -> acc + item.players.size }

    /**
     * A not-invited player with one not-invited parent yields its profileId twice, so ids can
     * repeat. Adding at players.size appends, which keeps category-then-player order.
     */
    fun getPlayersToInvite(): List<Int> {
        val players = mutableListOf<Int>()
        items.forEach { item ->
            item.players.forEach { player ->
                if (player.status?.slug == Player.Status.STATUS_NOT_INVITED) players.add(
                    players.size,
                    player.profileId
                )
                // A parent that is not invited yet lists the player's own profile id
                player.profile.parents?.forEach { parent ->
                    if (parent.status?.slug == Player.Status.STATUS_NOT_INVITED) players.add(
                        players.size,
                        player.profileId
                    )
                }
            }
        }
        return players.toList()
    }

    override fun hashCode(): Int {
        var result = items.contentHashCode()
        result = 31 * result + pager.hashCode()
        result = 31 * result + (headers?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlayersSortedResponse(id=$id, items=${items.contentToString()}, pager=$pager, headers=${headers?.contentToString()})"
    }

}
