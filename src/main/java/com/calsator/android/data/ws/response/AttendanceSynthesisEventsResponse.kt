package com.calsator.android.data.ws.response

import com.calsator.android.data.ws.model.Event

/**
 * Event-level attendance synthesis: the events together with per-profile presence rankings.
 */
data class AttendanceSynthesisEventsResponse(
    val events: List<Event>,
    val ranking: List<AttendanceSynthesisEventsRanking>
)
