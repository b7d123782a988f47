/*
 * Pairs a challenge id and state with an optional choice id.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class SOChallengeData(
    val id: Int,
    @SerializedName("choice_id") val choiceId: Int? = null,
    val state: String,
)
