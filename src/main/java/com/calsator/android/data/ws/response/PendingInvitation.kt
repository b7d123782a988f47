/*
 * One pending invitation, with every field nullable. The team and club entries reuse the
 * PendingInvitationTeam shape.
 */
package com.calsator.android.data.ws.response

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
