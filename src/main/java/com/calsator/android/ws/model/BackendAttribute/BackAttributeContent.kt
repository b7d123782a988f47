/*
 * Holds an attribute's value, keyed by slug, plus whether editing is allowed.
 */
package com.calsator.android.ws.model.BackendAttribute

import com.google.gson.annotations.SerializedName

data class BackAttributeContent(
    @SerializedName("slug_name")
    val slugName: String,
    val value: Any?,
    @SerializedName("can_edit")
    val canEdit: Boolean
)
