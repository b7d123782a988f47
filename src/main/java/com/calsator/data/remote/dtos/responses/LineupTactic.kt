/*
 * Gson maps a tactic onto this class, with its slug, its localized name and the LineupPosition
 * entries that make up its layout.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class LineupTactic(
    @SerializedName("slug_name")
    val slugName: String,

    @SerializedName("localized_name")
    val name: String,

    val positions: List<LineupPosition>
)
