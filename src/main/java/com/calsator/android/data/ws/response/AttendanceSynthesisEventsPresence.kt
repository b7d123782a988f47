package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one presence string, tied to an event by the JSON event_id.
 */
data class AttendanceSynthesisEventsPresence(
    @SerializedName("event_id") val eventId: Int,
    val presence: String
)
