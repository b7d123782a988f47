/*
 * Holds a chores synthesis response together with role and category strings.
 */
package com.calsator.android.data.ws.response

data class ChoresSynthesisContainer(
    val response: ChoresSynthesisResponse,
    val role: String,
    val category: String
)
