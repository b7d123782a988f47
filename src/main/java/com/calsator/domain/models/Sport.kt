/*
 * Describes a sport parsed from JSON, with its localized name, an optional icon and the playing
 * formats it offers.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName

data class Sport(
    @SerializedName("slug_name")
    val slugName: String,

    @SerializedName("localized_name")
    val localizedName: String,

    @SerializedName("icon_url")
    val iconUrl: String? = "",

    @SerializedName("is_generic")
    val isGeneric: Boolean? = false,

    val formats: List<SportFormat>? = null
)
