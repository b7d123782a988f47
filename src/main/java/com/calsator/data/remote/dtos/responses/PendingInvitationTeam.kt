/*
 * Describes the team or club named in a pending invitation; only role is nullable, so the other
 * fields are expected to be present.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class PendingInvitationTeam(
    val id: Int,
    val name: String,
    val role: String?,
    val sport: String,
    @SerializedName("sport_slug_name")
    val sportSlug: String,
    @SerializedName("sport_icon_url")
    val sportIconUrl: String,
    @SerializedName("sport_is_generic")
    val sportIsGeneric: Boolean,
    val logo: String
)
