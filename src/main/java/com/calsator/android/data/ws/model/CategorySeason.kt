package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model tying a category to a season; both slug names are non-null, while name and type may
 * be absent.
 */
data class CategorySeason(
        val name: String? = null,
        @SerializedName("slug_name") val slugName: String,
        val type: String? = null,
        @SerializedName("season_slug_name") val seasonSlugName: String
)
