/*
 * Groups a profile with the list of pending invitations returned for it.
 */
package com.calsator.android.data.ws.response

import com.calsator.android.data.ws.model.Profile

data class PendingInvitationResponse(
    val profile: Profile,
    val invitations: List<PendingInvitation>
)
