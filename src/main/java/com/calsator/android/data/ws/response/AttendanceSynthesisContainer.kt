package com.calsator.android.data.ws.response

/**
 * Bundles an attendance synthesis response with role and category strings.
 */
data class AttendanceSynthesisContainer(
    val response: AttendanceSynthesisResponse,
    val role: String,
    val category: String
)
