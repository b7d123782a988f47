package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

/**
 * Gson wrapper that reads the JSON presence_stats object into stats.
 */
data class AttendanceSynthesisResponse(
    @SerializedName("presence_stats") val stats: AttendanceSynthesisStats
)
