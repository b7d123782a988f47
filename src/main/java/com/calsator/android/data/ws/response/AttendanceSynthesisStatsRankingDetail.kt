/*
 * Per-profile attendance counters and rank, filled by Gson from snake_case JSON keys through the
 * SerializedName mappings.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

/**
 * Each counter arrives as its own field, and nothing here checks that totalPresent and totalAbsent
 * agree with the individual categories.
 */
data class AttendanceSynthesisStatsRankingDetail(
    val injured: Int,
    @SerializedName("not_excused")
    val notExcused: Int,
    @SerializedName("waiting_list")
    val waitingList: Int,
    @SerializedName("on_time")
    val onTime: Int,
    @SerializedName("total_selection")
    val totalSelection: Int,
    @SerializedName("not_selected")
    val notSelected: Int,

    val rank: Int,
    val late: Int,
    val excused: Int,
    @SerializedName("total_absent")
    val totalAbsent: Int,
    @SerializedName("total_present")
    val totalPresent: Int,
)
