/*
 * Holds one live-stats entry parsed by Gson: a featured flag, optional start and end times and an
 * optional profile.
 */
package com.calsator.android.ws.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class LiveStatsInformation(
        @SerializedName("is_featured") val isFeatured: Boolean,
        @SerializedName("start_at") val startAt: Date?,
        @SerializedName("end_at") val endAt: Date?,
        val profile: Profile?
)
