/*
 * Holds one pending invitation as read from JSON, linking to a team and/or club; every field is
 * nullable.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

data class PendingInvitation(
    val team: PendingInvitationTeam?,
    val club: PendingInvitationTeam?,
    @SerializedName("invitation_token")
    val token: String?,
    @SerializedName("child_first_name")
    val childName: String?,
    @SerializedName("has_team_invitation")
    val hasTeam: Boolean?
)
