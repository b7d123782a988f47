/*
 * Gson-mapped category that pairs a localized display name with its slug and type, reading
 * snake_case JSON keys.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class MetaCategory(
    @SerializedName("localized_name")
    val localizedName: String,
    @SerializedName("slug_name")
    val slugName: String,
    val type: String
)
