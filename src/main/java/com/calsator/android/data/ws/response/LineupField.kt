package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.Label

/**
 * Describe a Lineup Field
 * Example:
 * "field": [
 *   {
 *     "profile_id": 683,
 *     "tactic_position": {
 *       "slug_name": "gk",
 *       "localized_name": "GK",
 *       "localized_name_short": "GK"
 *     },
 *     "coordinates": {
 *       "x": 200,
 *       "y": 1092
 *     }
 *   }, ...
 * ],
 */
data class LineupField(
        @SerializedName("profile_id")
        var profileId: Int = 0,
        val order: Int,
        @SerializedName("tactic_position")
        val tacticPosition: Label,
        val coordinates: LineupCoordinates
)
