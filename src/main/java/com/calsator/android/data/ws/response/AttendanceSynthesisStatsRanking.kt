/*
 * Pairs one profile with its attendance counters inside the ranking list.
 */
package com.calsator.android.data.ws.response

import com.calsator.android.data.ws.model.Profile

data class AttendanceSynthesisStatsRanking(
    val profile: Profile,
    val stats: AttendanceSynthesisStatsRankingDetail
)
