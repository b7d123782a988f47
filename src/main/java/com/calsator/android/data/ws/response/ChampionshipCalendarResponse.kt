/*
 * Decoded championship calendar, holding match days in the order the JSON lists them.
 */
package com.calsator.android.data.ws.response

data class ChampionshipCalendarResponse(
    val days: List<ChampionshipDay>
)
