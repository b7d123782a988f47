package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

/**
 * Describe the Lineup Configuration Field Images
 * Example:
 * "field_images": {
 *   "400x574": "bundle/static/img/lineup2d_bg/400x574/bg2d_400x574_green.png",
 *   "800x1148": "bundle/static/img/lineup2d_bg/800x1148/bg2d_800x1148_green.png"
 * }
 */
data class LineupConfigFieldImages(
        @SerializedName("800x1148")
        val big: String,
        @SerializedName("400x574")
        val regular: String
)
