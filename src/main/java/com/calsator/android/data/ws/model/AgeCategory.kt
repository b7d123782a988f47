/*
 * Gson model of an age category: a required youth flag plus optional raw and localized age-range
 * strings that default to null.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

data class AgeCategory(
        @SerializedName("is_youth") val isYouth: Boolean,
        @SerializedName("age_range") val ageRange: String? = null,
        @SerializedName("localized_age_range") val ageRangeName: String? = null
)
