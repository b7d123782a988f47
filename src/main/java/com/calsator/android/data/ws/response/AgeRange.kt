/*
 * Gson model of an age range: slug, localized label and group.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class AgeRange(
    @SerializedName("slug_name") val slugName: String,
    @SerializedName("localized_name") val localizedName: String,
    val group: String
)
