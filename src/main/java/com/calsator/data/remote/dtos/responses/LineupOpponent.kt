/*
 * Gson maps a lineup against an opponent onto this class: the tactic, the filled field slots as
 * LineupField entries and a bench of plain integers.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.Label
import com.calsator.domain.models.Opponent

data class LineupOpponent(
    @SerializedName("lineup_id")
    val lineupId: Int,

    val opponent: Opponent?,

    var name: String,

    val tactic: Label,

    val field: List<LineupField>,

    val bench: List<Int>
)
