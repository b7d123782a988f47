/*
 * Holds one profile's chores, with the count read from the total_chores key.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.Chore
import com.calsator.domain.models.Profile

data class ChoresSynthesisData(
    val profile: Profile,
    @SerializedName("total_chores") val totalChores: Int,
    val chores: List<Chore>
)
