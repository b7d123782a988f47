/*
 * Wraps profiles grouped by role and derives flat views from them; every getter recomputes from
 * items on each access.
 */
package com.calsator.domain.usecases

import com.calsator.domain.models.ProfileDetails
import com.calsator.domain.models.players.Status
import com.calsator.domain.models.players.statusType

data class SortedProfiles(
    val items: Map<Int, List<ProfileDetails>>
) {

    val profiles: List<ProfileDetails>
        get() = items.values.flatten()

    val profilesCount: Int
        get() = profiles.size

    val idsOfMembersToInvite: List<Int>
        get() = profiles
            .filter { profileDetails ->
                val status = profileDetails.statusType
                // Both the plain and the parent not-invited statuses count, so a parent who has
                // not been invited is included.
                status == Status.Type.NotInvited || status == Status.Type.ParentNotInvited
            }
            .map { it.id }
}
