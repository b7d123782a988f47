/*
 * Describes the invited user in a referral, maps the snake_case name keys and carries the avatar
 * as a domain Image.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.Image

data class ReferralInvitee(
    val id: Int,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("full_name") val fullName: String,
    val avatar: Image
)
