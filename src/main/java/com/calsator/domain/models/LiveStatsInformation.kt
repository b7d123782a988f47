/*
 * Gson-mapped live stats details: a featured flag, an optional start and end time, and an optional
 * profile.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class LiveStatsInformation (
    @SerializedName("is_featured")
    val isFeatured: Boolean,
    @SerializedName("start_at")
    val startAt: Date?,
    @SerializedName("end_at")
    val endAt: Date?,
    val profile: Profile?
)
