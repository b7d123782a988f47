/*
 * Gson-mapped timeline settings: period count and per-period duration, both mutable after parsing.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName

data class LiveStatsTimeLineConfig (
    @SerializedName("num_periods")
    var numPeriods: Int,
    @SerializedName("period_duration")
    var periodDuration: Int
)
