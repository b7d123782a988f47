/*
 * Gson maps the JSON keys max_x and max_y onto the lineup coordinate bounds maxX and maxY.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class LineupConfigCoordinates(
    @SerializedName("max_x")
    val maxX: Int,
    @SerializedName("max_y")
    val maxY: Int
)
