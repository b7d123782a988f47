package com.calsator.android.data.ws.response

import com.calsator.android.data.ws.model.Profile

/**
 * One profile's ranking row, holding its per-event presence entries.
 */
data class AttendanceSynthesisEventsRanking(
    val profile: Profile,
    val presences: List<AttendanceSynthesisEventsPresence>
)
