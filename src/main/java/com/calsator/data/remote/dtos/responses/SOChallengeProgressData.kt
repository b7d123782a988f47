/*
 * Holds the progress payload of a participant's challenge as Gson reads it. Images and the header
 * colour stay raw strings, and detailsUrl is the only property declared nullable.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class SOChallengeProgressData(
    val title: String,
    val description: String,
    @SerializedName("logo_image_url") val logo: String,
    @SerializedName("right_image_url") val rightImage: String,
    @SerializedName("alert_image_url") val alertImage: String,
    @SerializedName("choice_id") val choiceId: Int,
    @SerializedName("header_background_color") val headerBackgroundColor: String,
    @SerializedName("current_value") val currentValue: Int,
    @SerializedName("max_value") val maxValue: Int,
    @SerializedName("details_url") val detailsUrl: String?
)
