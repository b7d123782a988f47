/*
 * Holds the number of periods and each period's duration, both mutable after parsing.
 */
package com.calsator.android.ws.model

import com.google.gson.annotations.SerializedName

data class LiveStatsTimeLineConfig(
        @SerializedName("num_periods") var numPeriods: Int,
        @SerializedName("period_duration") var periodDuration: Int
)
