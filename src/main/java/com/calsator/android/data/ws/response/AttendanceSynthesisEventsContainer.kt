package com.calsator.android.data.ws.response

/**
 * Bundles an event-level attendance synthesis response with role and category strings.
 */
data class AttendanceSynthesisEventsContainer(val response: AttendanceSynthesisEventsResponse, val role: String, val category: String)
