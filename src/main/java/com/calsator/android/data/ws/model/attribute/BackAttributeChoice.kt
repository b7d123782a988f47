/*
 * One selectable option, read from "localized_name" and an untyped "value".
 */
package com.calsator.android.data.ws.model.attribute

import com.google.gson.annotations.SerializedName

data class BackAttributeChoice(
    @SerializedName("localized_name") val localizedName: String,
    val value: Any
)
