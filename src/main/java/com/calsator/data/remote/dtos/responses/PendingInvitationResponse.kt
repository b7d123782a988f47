/*
 * Pairs a profile with a list of pending invitations.
 */
package com.calsator.data.remote.dtos.responses

import com.calsator.domain.models.Profile

data class PendingInvitationResponse(
    val profile: Profile,
    val invitations: List<PendingInvitation>
)
