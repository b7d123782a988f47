package com.calsator.data.remote.dtos.responses

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.calsator.domain.models.Action
import com.calsator.domain.models.Category
import com.calsator.domain.models.players.PlayerArray

/**
 * DTO for a particular event and category.
 */
@JsonAdapter(TacticSortingAdapterFactory::class)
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
        // Sorting runs at construction (or after Gson reads the response), in place, so the mutable list passed in is reordered
        // too; eventId can still be reassigned afterwards.
        if (tactics.size > 1) tactics.sortBy { tactic -> tactic.name }
    }

}

private class TacticSortingAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)
            override fun read(reader: JsonReader): T {
                val result = delegate.read(reader)
                val tactics = (result as? EventLineupResponse)?.tactics
                if (tactics != null && tactics.size > 1) tactics.sortBy { tactic -> tactic.name }
                return result
            }
        }
    }
}
