/*
 * Loads a team member's sheet for one profile into the player details store. reduce first puts the
 * UI into loading mode. It then collects the use case result in the store's scope and keeps the
 * job on the store. On success it saves the raw sheet and then maps it into the loaded UI state.
 * When the screen is read-only, every editing permission is turned off. This action reacts only to
 * a successful result.
 */
package com.calsator.ui.features.player.details.screen

import com.calsator.domain.usecases.GetTeamMemberSheet
import com.calsator.domain.usecases.TeamMemberSheet
import com.calsator.ui.core.extensions.models.getRole
import com.calsator.ui.core.utils.collectData
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsAction
import org.koin.core.component.inject

/**
 * Both constructor values are captured for the whole load. The use case is resolved through Koin
 * on first use.
 */
data class Initialize(
    private val profileId: Int,
    private val isReadOnly: Boolean,
) : PlayerDetailsAction {

    private val getTeamMemberSheet: GetTeamMemberSheet by inject()

    override fun reduce(store: PlayerDetailsStore) {
        store.showLoadingState()
        // The running collection is assigned to the store, so the store can reach it after reduce
        // returns.
        store.getTemMemberSheetJob =
            store.storeScope.collectData(
                block = {
                    getTeamMemberSheet(profileId = profileId)
                },
                onSuccess = { result ->
                    result.onSuccess { teamMemberSheet ->
                        store.storeData(
                            teamMemberSheet = teamMemberSheet,
                            isReadOnly = isReadOnly,
                        )
                        store.showLoadedProfile(
                            memberSheet = teamMemberSheet,
                            isReadOnly = isReadOnly,
                        )
                    }
                },
            )
    }

    private fun PlayerDetailsStore.showLoadingState() {
        updateState { copy(mode = PlayerDetailsUIMode.Loading) }
    }

    private fun PlayerDetailsStore.showLoadedProfile(
        memberSheet: TeamMemberSheet,
        isReadOnly: Boolean,
    ) {
        // Each capability flag is true only when the screen is not read-only and the sheet allows
        // it. For example, canEditProfile=true with isReadOnly=false stays true, while
        // isReadOnly=true gives false whatever the sheet says.
        updateState {
            copy(
                mode = PlayerDetailsUIMode.Loaded.Idle,
                canUpdateAvatar = !isReadOnly && memberSheet.canUpdateAvatar,
                canEditProfile = !isReadOnly && memberSheet.canEditProfile,
                canDeleteProfile = !isReadOnly && memberSheet.canDeleteProfile,
                canCreateParents = !isReadOnly && memberSheet.canCreateParents,
                unavailabilitiesPermissions = memberSheet.unavailabilitiesPermissions.let {
                    // Read-only switches off create, update and delete for unavailabilities. The
                    // permission object's other fields stay as the sheet returned them.
                    if (isReadOnly) {
                        it.copy(
                            canCreate = false,
                            canUpdate = false,
                            canDelete = false,
                        )
                    } else {
                        it
                    }
                },
                avatarUrl = memberSheet.avatarUrl,
                fullName = memberSheet.fullName,
                role = memberSheet.profile.getRole(),
                isAvailable = memberSheet.isAvailable,
                errorStatus = memberSheet.errorStatus,
                originalTabs = originalTabs,
            )
        }
    }
}
