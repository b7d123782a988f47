/*
 * Models an event's lineup response and adds helpers that pick the tactic, default opponent, field
 * image and lineup labels from it. Gson reads the JSON through TacticSortingAdapterFactory. That
 * factory sorts the tactic array by name after the delegate adapter builds the object, so
 * getCurrentTactic sees tactics in name order. Equality looks only at lineups, tactics, category,
 * step and config.
 */
package com.calsator.android.data.ws.response

import android.content.Context
import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.calsator.android.R
import com.calsator.android.data.ws.model.Action
import com.calsator.android.data.ws.model.Event
import com.calsator.android.data.ws.model.Label
import com.calsator.android.utils.isEqualTo

@JsonAdapter(TacticSortingAdapterFactory::class)
data class EventLineupResponse(
    var eventId: Int = 0,
    val attendees: Array<Event.PlayerArray>,
    val lineups: Array<Lineup>,
    val category: Event.Category,
    @SerializedName("is_past") val isPast: Boolean,
    val step: String,
    val config: LineupConfig,
    @SerializedName("tactic_positions") val tactics: Array<LineupTactic>,
    @SerializedName("_links") val actions: Map<String, Action>
) {

    /**
     * Sorts the array in place at construction (or after Gson reads the response), so tactics are
     * always ordered by name; with fewer than two entries there is nothing to sort.
     */
    init {
        if (tactics.size > 1) {
            tactics.sortBy { it.name }
        }
    }

    /**
     * Ignores eventId, attendees, isPast and actions, so two responses that differ only in those
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as EventLineupResponse
        if (!lineups.isEqualTo(other.lineups)) return false
        if (!tactics.isEqualTo(other.tactics)) return false
        if (category.id != other.category.id) return false
        if (step != other.step) return false
        if (config != other.config) return false
        return true
    }

    override fun hashCode(): Int {
        // Built only from category id and step, both of which equals compares, so equal objects
        // share a hash.
        return 31 * category.id.hashCode() + step.hashCode()
    }
}

private class TacticSortingAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // Gets the adapter Gson would use without this factory, so reading does not loop back into
        // it.
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)
            override fun read(reader: JsonReader): T {
                val result = delegate.read(reader)
                // The as? cast lets a null result, or any other type, pass through unchanged.
                val tactics = (result as? EventLineupResponse)?.tactics
                if (tactics != null && tactics.size > 1) tactics.sortBy { it.name }
                return result
            }
        }
    }
}

/**
 * Makes one field per position, in the order of positions, copying its order, slug, name and
 * coordinates.
 */
fun LineupTactic.buildField(): List<LineupField> {
    val array = mutableListOf<LineupField>()
    positions.forEach {
        val label = Label(it.slugName).apply {
            name = it.name
        }
        array += LineupField(
            0,
            it.order,
            label,
            LineupCoordinates(it.coordinates.x, it.coordinates.y)
        )
    }
    return array
}

fun EventLineupResponse.getCurrentTactic(selectedLineup: LineupOpponent?): LineupTactic {
    // Matches the selected lineup's tactic slug. With no match or no selection it falls back to
    // the first tactic, and first() throws when tactics is empty.
    return tactics.firstOrNull { it.slugName == selectedLineup?.tactic?.slug } ?: tactics.first()
}

fun EventLineupResponse?.getDefaultOpponent(): LineupOpponent? {
    if (this == null) return null
    return when {
        // Only the first lineup is checked, and its left opponent wins over the right.
        lineups.firstOrNull()?.opponentLeft != null ->
            lineups.first().opponentLeft
        lineups.firstOrNull()?.opponentRight != null ->
            lineups.first().opponentRight
        else -> null
    }
}

fun EventLineupResponse.getField(resources: Resources): String {
    // A density of 2.0 picks the big image, while 1.0 or less picks the regular one.
    if (resources.displayMetrics.density > 1) {
        return config.fieldImages.big
    }
    return config.fieldImages.regular
}

fun EventLineupResponse?.getNormalLineupChoices(context: Context): List<String> {
    val choices = mutableListOf<String>()
    // Adds exactly one entry per lineup, so choice positions match lineup indices; a null receiver
    // yields an empty list.
    this?.lineups?.forEachIndexed { i, element ->
        when {
            // A missing or empty name falls back to the numbered label, so index 0 gives number 1.
            // A lineup with neither opponent adds an empty string.
            element.opponentLeft != null -> choices += this.lineups[i].opponentLeft?.name
                .takeIf { !it.isNullOrEmpty() }
                ?: context.getString(R.string.label_lineup_number, i + 1)
            element.opponentRight != null -> choices += this.lineups[i].opponentRight?.name
                .takeIf { !it.isNullOrEmpty() }
                ?: context.getString(R.string.label_lineup_number, i + 1)
            else -> choices += ""
        }
    }
    return choices
}

fun EventLineupResponse.isChallengeLineup() = category.isChallengeMatch
