/*
 * Team or club summary inside an invitation; only role may be null.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class PendingInvitationTeam(
    val id: Int,
    val name: String,
    val role: String?,
    val sport: String,
    @SerializedName("sport_slug_name")
    val sportSlug: String,
    val logo: String
)
