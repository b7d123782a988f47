/*
 * Holds two field image strings keyed by size; getField picks big when screen density is above 1.
 */
package com.calsator.android.ws.response

import com.google.gson.annotations.SerializedName

data class LineupConfigFieldImages(@SerializedName("800x1148") val big: String,
                                   @SerializedName("400x574") val regular: String)
