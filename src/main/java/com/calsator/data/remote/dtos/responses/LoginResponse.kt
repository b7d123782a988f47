/*
 * Gson maps the access_token and refresh_token JSON keys of a login reply into these two strings.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
)
