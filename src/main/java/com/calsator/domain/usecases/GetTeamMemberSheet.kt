/*
 * Builds a Flow of the sheet for one member, combining that profile's details with its
 * unavailabilities and turning the current user's permissions into flags for what the sheet may
 * show or allow. Whether the profile is the user's own or their child's is checked once before the
 * Flow is built, while the permission checks run again on every combined emission.
 */
package com.calsator.domain.usecases

import com.calsator.data.repositories.managers.Permission
import com.calsator.data.repositories.managers.PermissionCategory
import com.calsator.data.repositories.managers.PermissionsManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.repositories.ProfileRepository
import com.calsator.domain.repositories.UnavailabilitiesRepository
import com.calsator.ui.core.extensions.types.isTrue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

class GetTeamMemberSheet(
    private val profileRepository: ProfileRepository,
    private val unavailabilitiesRepository: UnavailabilitiesRepository
) {
    suspend operator fun invoke(profileId: Int): Flow<TeamMemberSheet> {
        // Computed once per invoke, so every later emission reuses this value.
        val isMeOrMyChild = profileRepository.isMeOrMyChild(profileId)
        val unavailabilitiesPermissions = PermissionsManager.getUnavailabilitiesPermissions(isMeOrMyChild)
        // Without read permission, flowOf(null) still gives combine one value, so the sheet still
        // emits; that null becomes an empty list below.
        val unavailabilitiesFlow = if (unavailabilitiesPermissions.readable) {
            unavailabilitiesRepository.fetchUnavailabilities(profileId)
        } else {
            flowOf(null)
        }
        val profileFlow = profileRepository.getProfileDetails(profileId)

        return combine(
            unavailabilitiesFlow,
            profileFlow
        ) { unavailabilities, profile ->
            val canUpdate = isMeOrMyChild ||
                    PermissionsManager.hasPermission(
                        PermissionCategory.TEAM_SEASON_MEMBER,
                        Permission.UPDATE
                    )
            // Delete needs the DELETE permission and is never allowed on the current user's own
            // profile. addParent allows at most three parents, so a profile with 2 parents can add
            // one more but a profile with 3 cannot. modificationMessage is an empty string for
            // admins or coaches and null for everyone else.
            TeamMemberSheet(
                meOrChild = isMeOrMyChild,
                uploadAvatar = isMeOrMyChild ||
                        PermissionsManager.hasPermission(
                            PermissionCategory.TEAM_SEASON_MEMBER,
                            Permission.UPLOAD_AVATAR
                        ),
                update = canUpdate,
                delete = PermissionsManager.hasPermission(
                    PermissionCategory.TEAM_SEASON_MEMBER,
                    Permission.DELETE
                ) &&
                        UserDataManager.getCurrentProfileId() != profileId,
                addParent = profile.parents.size < 3 && canUpdate,
                showParents = UserDataManager.currentTeamIsYouthTeam() || profile.parents.isNotEmpty(),
                unavailabilitiesPermissions = unavailabilitiesPermissions,
                profile = profile,
                unavailabilities = unavailabilities.orEmpty(),
                modificationMessage = UserDataManager.getCurrentProfile()
                    ?.isAdminOrCoach
                    .isTrue()
                    .takeIf { it }
                    ?.let { "" },
            )
        }
    }
}
