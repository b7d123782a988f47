/*
 * Decoded attendance summary: the total event count plus one ranking entry per profile.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class AttendanceSynthesisStats(
    @SerializedName("total_events_count")
    val totalCount: Int,
    val ranking: List<AttendanceSynthesisStatsRanking>
)
