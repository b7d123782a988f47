/*
 * Gson maps two image strings onto this class: big comes from the 800x1148 key and regular from
 * the 400x574 key.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class LineupConfigFieldImages(
    @SerializedName("800x1148")
    val big: String,
    @SerializedName("400x574")
    val regular: String
)
