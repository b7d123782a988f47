/*
 * Gson-parsed invitee record; SerializedName maps the snake_case JSON name keys onto camelCase
 * properties.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.Image

/**
 * id and avatar keep their JSON key names.
 */
data class ReferralInvitee(val id: Int,
                           @SerializedName("first_name") val firstName: String,
                           @SerializedName("last_name") val lastName: String,
                           @SerializedName("full_name") val fullName: String,
                           val avatar: Image) {
}
