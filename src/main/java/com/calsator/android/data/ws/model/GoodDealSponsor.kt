package com.calsator.android.data.ws.model

import android.graphics.Color
import com.google.gson.annotations.SerializedName

/**
 * Sponsor of a good deal; getTagColor throws IllegalArgumentException when the tag color string
 * cannot be parsed.
 */
data class GoodDealSponsor(
    val name: String,
    @SerializedName("slug_name") val slugName: String,
    @SerializedName("tag_color") private val tagColor: String,
    val logo: GoodDealVisual,
) {
    // The raw hex string is kept private; callers get the parsed color value.
    fun getTagColor(): Int = Color.parseColor(tagColor)
}
