/*
 * Holds the lineup screen payload read by Gson, with the JSON names is_past and _links mapped onto
 * isPast and actions.
 */
package com.calsator.android.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.ws.model.Action
import com.calsator.android.ws.model.Event
import java.util.Arrays

data class EventLineupResponse(
    val attendees: Array<Event.PlayerArray>,
    val lineups: Array<Lineup>,
    val category: Event.Category,
    @SerializedName("is_past") val isPast: Boolean,
    val step: String,
    val config: LineupConfig,
    @SerializedName("_links") val actions: Map<String, Action>
) {
    // Equality and hash only take the attendees into account
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventLineupResponse

        // Arrays.equals compares the attendee arrays element by element instead of by reference.
        if (!Arrays.equals(attendees, other.attendees)) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing the same array by content keeps hashCode consistent with equals.
        return Arrays.hashCode(attendees)
    }
}
