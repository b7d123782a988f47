/*
 * Carries stat categories and players, and can flatten the categories into a single stat list.
 */
package com.calsator.data.remote.dtos.responses

import com.calsator.domain.models.Stat
import com.calsator.domain.models.StatBundle
import com.calsator.domain.models.players.Player

data class PlayerStatsResponse(val categories: List<StatBundle>, val players: List<Player>) {

    companion object {
        const val STAT_MAN_OF_EVENT = "man_of_event"
        const val STAT_GLOBAL_RATING = "player_grade"
        const val STAT_USER_RATING = "own_player_grade"
    }

    /**
     * Joins each bundle's stats in category order into a new list built on every call, so an empty
     * categories list gives an empty result.
     */
    fun getStats(): List<Stat> {
        val stats = ArrayList<Stat>()
        categories.forEach { statBundle ->
            stats.addAll(statBundle.stats)
        }
        return stats
    }

}
