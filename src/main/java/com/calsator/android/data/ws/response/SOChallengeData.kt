/*
 * Challenge id and state string, with choiceId nullable and defaulting to null.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class SOChallengeData(
    val id: Int,
    @SerializedName("choice_id") val choiceId: Int? = null,
    val state: String
)
