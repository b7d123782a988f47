/*
 * Builds a display model from a Player, keeping its avatar, name and stats, but dropping any stat
 * whose slug is man_of_event and clearing non-positive numeric values.
 */
package com.calsator.ui.features.event.tab.stats

import com.calsator.domain.models.Label
import com.calsator.domain.models.players.Player

data class PlayerWithStats(
    val avatarUrl: String?,
    val fullName: String,
    val stats: List<Stat>
) {

    data class Stat(val shortName: String?, val value: String?)

    constructor(player: Player) : this(
        avatarUrl = player.profile.avatarUrl,
        fullName = player.profile.fullName,
        stats = player.stats.withoutManOfEvent().map {
            /**
             * A value of "0" or "-2.5" becomes null, while "3" or a non-numeric text like "abc" is
             * kept unchanged.
             */
            Stat(it.shortName, it.value?.safeValue())
        }
    )

    companion object {
        // Numeric values that are zero or negative are treated as absent
        private fun String.safeValue() = if (toFloatOrNull()?.let { it <= 0f } == true) null else this

        // Filtering keeps the original order of the remaining labels.
        private fun <T : Label> Array<T>.withoutManOfEvent(): List<T> = filter { it.slug != "man_of_event" }
    }
}
