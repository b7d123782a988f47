/*
 * One slot on the lineup field, with a tactic position, an order and coordinates, mapped by Gson
 * from snake_case keys.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.Label

data class LineupField(
    @SerializedName("profile_id")
    var profileId: Int = 0,

    val order: Int,

    @SerializedName("tactic_position")
    val tacticPosition: Label,

    val coordinates: LineupCoordinates
)
