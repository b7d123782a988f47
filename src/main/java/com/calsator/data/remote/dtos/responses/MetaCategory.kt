/*
 * Gson maps category metadata onto this class: a localized name, a slug name and an unconstrained
 * type string.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class MetaCategory(
    @SerializedName("localized_name")
    val localizedName: String,
    @SerializedName("slug_name")
    val slugName: String,
    val type: String
)
