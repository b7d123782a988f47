/*
 * Holds one profile's chore counts as parsed by Gson, mapping the JSON key total_chores to
 * totalChores.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.Chore
import com.calsator.android.data.ws.model.Profile

data class ChoresSynthesisData(
    val profile: Profile,
    @SerializedName("total_chores") val totalChores: Int,
    val chores: List<Chore>
)
