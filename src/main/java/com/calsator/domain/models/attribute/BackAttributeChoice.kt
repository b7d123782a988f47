/*
 * One selectable option mapped by Gson: a localized label plus its raw value.
 */
package com.calsator.domain.models.attribute

import com.google.gson.annotations.SerializedName

data class BackAttributeChoice(
    @SerializedName("localized_name") val localizedName: String,
    val value: Any
)
