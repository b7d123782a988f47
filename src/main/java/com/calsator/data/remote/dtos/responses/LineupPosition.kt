/*
 * Gson maps one position of a tactic onto this class, with its slug, its localized full and short
 * names, its order and its field coordinates.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class LineupPosition(
    @SerializedName("slug_name")
    val slugName: String,

    @SerializedName("localized_name")
    val name: String,

    @SerializedName("localized_name_short")
    val shortName: String,

    val order: Int,

    val coordinates: LineupCoordinates
)
