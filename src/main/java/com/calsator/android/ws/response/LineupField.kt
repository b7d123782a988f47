/*
 * One field entry of a lineup; Gson maps the snake_case JSON keys onto the camelCase properties.
 */
package com.calsator.android.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.ws.model.Label

data class LineupField(@SerializedName("profile_id") val profileId: Int, val order: Int, @SerializedName("tactic_position") val tacticPosition: Label, val coordinates: LineupCoordinates)
