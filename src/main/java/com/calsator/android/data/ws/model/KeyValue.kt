/*
 * Pairs a value with its slug, read from the JSON "slug_name" key.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

data class KeyValue(
    @SerializedName("slug_name")
    val slugName: String,
    val value: String,
)
