/*
 * Holds a thread preview image from JSON, optionally tied to a profile id and full name.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName

data class ThreadPreview(
    val image: String,
    @SerializedName("profile_id")
    val profileId: Int? = null,
    @SerializedName("profile_full_name")
    val profileFullName: String? = null
    )
