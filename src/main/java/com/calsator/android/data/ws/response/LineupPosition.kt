package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

/**
 * Describe a Lineup Position
 * Example:
 * {
 *  "slug_name": "st",
 *  "localized_name": "ST",
 *  "localized_name_short": "STR",
 *  "order": 1
 * }, ...
 */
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
