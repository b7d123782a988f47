package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.Action
import com.calsator.domain.models.Category
import com.calsator.domain.models.players.PlayerArray

/**
 * DTO for a particular event and category.
 */
data class EventLineupResponse(
    var eventId: Int = 0,
    val attendees: List<PlayerArray>,
    val lineups: List<Lineup>,
    val category: Category,
    @SerializedName("is_past")
    val isPast: Boolean,
    val step: String,
    val config: LineupConfig,
    @SerializedName("tactic_positions")
    val tactics: MutableList<LineupTactic>,
    @SerializedName("_links")
    val actions: Map<String, Action>
) {

    // Tactics are kept sorted by name
    init {
        // Sorting runs once at construction, in place, so the mutable list passed in is reordered
        // too; eventId can still be reassigned afterwards.
        if (tactics.size > 1) tactics.sortBy { tactic -> tactic.name }
    }

}
