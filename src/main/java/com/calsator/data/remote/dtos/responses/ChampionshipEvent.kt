/*
 * Describes one championship match parsed by Gson, mapping snake_case JSON keys onto a left and a
 * right team; ids, names and scores are declared nullable, unlike the withdrawal flags and start
 * time.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ChampionshipEvent(
    val id: Int,
    @SerializedName("left_team_id") val leftTeamId: Int?,
    @SerializedName("left_team_name") val leftTeamName: String?,
    @SerializedName("left_team_score") val leftTeamScore: Int?,
    @SerializedName("left_team_withdrawal") val leftTeamWithdrawal: Boolean,
    @SerializedName("right_team_id") val rightTeamId: Int?,
    @SerializedName("right_team_name") val rightTeamName: String?,
    @SerializedName("right_team_score") val rightTeamScore: Int?,
    @SerializedName("right_team_withdrawal") val rightTeamWithdrawal: Boolean,
    @SerializedName("start_at") val startAt: Date
)
