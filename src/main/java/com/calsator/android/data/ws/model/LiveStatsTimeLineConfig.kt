package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

// `config` can be used to know the number of periods.
data class LiveStatsTimeLineConfig(
    @SerializedName("num_periods")
    var numPeriods: Int,
    @SerializedName("period_duration")
    var periodDuration: Int
)
