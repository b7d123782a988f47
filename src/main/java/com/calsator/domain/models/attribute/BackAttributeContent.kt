/*
 * The stored value of one attribute, mapped by Gson, keyed by slug, with an editable flag.
 */
package com.calsator.domain.models.attribute

import com.google.gson.annotations.SerializedName

data class BackAttributeContent(
    @SerializedName("slug_name") val slugName: String,
    val value: Any?,
    @SerializedName("can_edit") val canEdit: Boolean,
)
