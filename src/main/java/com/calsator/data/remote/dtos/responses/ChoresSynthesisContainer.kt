/*
 * Pairs a chores synthesis response with its role and category strings.
 */
package com.calsator.data.remote.dtos.responses

data class ChoresSynthesisContainer(
    val response: ChoresSynthesisResponse,
    val role: String,
    val category: String
)
