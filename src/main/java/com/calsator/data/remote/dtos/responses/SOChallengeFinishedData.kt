/*
 * Holds a message, call-to-action title and URL, and alert image URL, read by Gson from JSON.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class SOChallengeFinishedData(
    val message: String,
    @SerializedName("cta_title") val ctaTitle: String,
    @SerializedName("cta_url") val ctaUrl: String,
    @SerializedName("alert_image_url") val alertImageUrl: String,
)
