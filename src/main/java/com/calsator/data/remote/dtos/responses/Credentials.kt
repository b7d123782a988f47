/*
 * Holds the access and refresh token pair, read from snake_case JSON keys.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class Credentials(
    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("refresh_token")
    val refreshToken: String
)
