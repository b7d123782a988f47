/*
 * Holds an attribute's value by slug name, nullable and untyped, plus whether it may be edited.
 */
package com.calsator.android.data.ws.model.attribute

import com.google.gson.annotations.SerializedName

data class BackAttributeContent(
    @SerializedName("slug_name") val slugName: String,
    val value: Any?,
    @SerializedName("can_edit") val canEdit: Boolean
)
