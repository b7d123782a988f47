/*
 * One championship day number with the matches listed for it.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class ChampionshipDay(
    @SerializedName("day_number")
    val dayNumber: Int,
    val events: List<ChampionshipEvent>
)
