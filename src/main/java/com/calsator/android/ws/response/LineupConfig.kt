/*
 * Groups the field's coordinate bounds with its field images, as read by Gson from the lineup
 * config.
 */
package com.calsator.android.ws.response

import com.google.gson.annotations.SerializedName

data class LineupConfig(val coordinates: LineupConfigCoordinates,
                        @SerializedName("field_images") val fieldImages: LineupConfigFieldImages)
