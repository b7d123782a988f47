/*
 * Describes a venue address whose snake_case JSON keys are mapped by the SerializedName
 * annotations.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName

data class Address(
    val id: Int = 0,

    val name: String? = null,

    @SerializedName("formatted_address")
    val formattedAddress: String? = null,

    @SerializedName("is_stadium")
    val isStadium: Boolean = false
)
