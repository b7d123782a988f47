/*
 * Models a two-sided opponent comparison read with Gson: optional left and right opponents plus
 * named stat groups, each stat holding one string value per side.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.Opponent

data class OpponentStatsResponse(
    @SerializedName("opponent_left") val opponentLeft: Opponent? = null,
    @SerializedName("opponent_right") val opponentRight: Opponent? = null,
    @SerializedName("results") val statBundle: List<Bundle>
) {

    data class Bundle(
        @SerializedName("slug_name") val slugName: String,
        @SerializedName("localized_name") val localizedName: String,
        val stats: List<Stat>
    ) {

        data class Stat(
            @SerializedName("slug_name") val slugName: String,
            @SerializedName("localized_name") val localizedName: String,
            @SerializedName("value_left") val leftValue: String? = null,
            @SerializedName("value_right") val rightValue: String? = null
        )

    }

}
