/*
 * Holds one selectable option of a backend attribute, read from JSON.
 */
package com.calsator.android.ws.model.BackendAttribute

import com.google.gson.annotations.SerializedName

data class BackAttributeChoice(
    @SerializedName("localized_name")
    val localizedName: String,
    val value: Any
)
