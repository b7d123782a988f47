/*
 * Describes an unstarted challenge: image URLs, description text and two color strings, with Gson
 * mapping snake_case JSON keys onto these properties.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class SOChallengeUnstartedData(
    @SerializedName("logo_image_url")
    val logo: String,
    @SerializedName("background_image_url")
    val backgroundImage: String,
    val description: String,
    @SerializedName("background_color")
    val backgroundColor: String,
    @SerializedName("foreground_color")
    val foregroundColor: String,
)
