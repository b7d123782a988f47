package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

/**
 * Describe the Lineup Configuration Coordinates
 * Example:
 * "coordinates": {
 *   "max_x": 1200,
 *   "max_y": 1725
 * }
 */
data class LineupConfigCoordinates(
        @SerializedName("max_x")
        val maxX: Int,
        @SerializedName("max_y")
        val maxY: Int
)
