/*
 * Gson-mapped thread preview: a required image string plus an optional profile id and full name.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

data class ThreadPreview(
    val image: String,
    @SerializedName("profile_id") val profileId: Int? = null,
    @SerializedName("profile_full_name") val profileFullName: String? = null
)
