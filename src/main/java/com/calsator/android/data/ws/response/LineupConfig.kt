package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

/**
 * Describe the Lineup Configuration
 * Example:
 * "lineup_config": {
 *   "field_images": {
 *     "400x574": "bundle/static/img/lineup2d_bg/400x574/bg2d_400x574_green.png",
 *     "800x1148": "bundle/static/img/lineup2d_bg/800x1148/bg2d_800x1148_green.png"
 *   },
 *   "coordinates": {
 *     "max_x": 1200,
 *     "max_y": 1725
 *   }
 * }
 */
data class LineupConfig(
        val coordinates: LineupConfigCoordinates,
        @SerializedName("field_images")
        val fieldImages: LineupConfigFieldImages
)
