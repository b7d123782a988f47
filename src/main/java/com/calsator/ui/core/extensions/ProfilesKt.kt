/*
 * Keeps, in their original order, the profiles whose collective status is NotInvited or
 * ParentNotInvited.
 */
package com.calsator.ui.core.extensions

import com.calsator.domain.models.ProfileDetails
import com.calsator.domain.models.players.Status
import com.calsator.domain.models.players.getCollectiveStatusType

fun List<ProfileDetails>.getMembersToInvite(): List<ProfileDetails> =
    this.filter {
        it.getCollectiveStatusType() == Status.Type.NotInvited
                || it.getCollectiveStatusType() == Status.Type.ParentNotInvited
    }
