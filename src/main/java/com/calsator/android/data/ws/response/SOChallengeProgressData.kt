package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

// Progress object in the challenge participant response
//
//"progress": {
//    "title": "challenge item title",
//    "description": "challenge item description",
//    "logo_image_url": "...",
//    "right_image_url": "...",
//    "alert_image_url": "...",
//    "choice_id": 123,
//    "header_background_color": "#FFFFFF",
//    "current_value": 15,
//    "max_value": 42,
//    "details_url": "..."
// } // details_url may be null.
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
        @SerializedName("details_url") val detailsUrl: String? // may be null
)
