/*
 * Holds the largest x and y field coordinates, read by Gson from max_x and max_y.
 */
package com.calsator.android.ws.response

import com.google.gson.annotations.SerializedName

data class LineupConfigCoordinates(@SerializedName("max_x") val maxX: Int,
                                   @SerializedName("max_y") val maxY: Int)
