/*
 * Holds the player list screen's state. Profiles are stored with storeData. Then
 * showLoadedProfiles or updateDisplayedProfiles builds sections for a search query and publishes a
 * matching UI mode. storeData must run before any member that reads profilesSorted.
 */
package com.calsator.ui.features.player.list.screen

import com.calsator.data.repositories.managers.Permission
import com.calsator.data.repositories.managers.PermissionCategory
import com.calsator.data.repositories.managers.PermissionsManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.ReminderInformation
import com.calsator.domain.models.players.Sections
import com.calsator.domain.usecases.SortedProfiles
import com.calsator.ui.core.views.mvi.Store

class PlayerListStore : Store<PlayerListUIState>(PlayerListUIState()) {

    /**
     * Reading this before storeData throws an UninitializedPropertyAccessException, and that
     * applies to hasMembersToInvite as well.
     */
    lateinit var profilesSorted: SortedProfiles
    var reminderInformation: ReminderInformation? = null
    /**
     * Evaluated once when the store is constructed and never rechecked afterwards.
     */
    private val canInviteNewMember = PermissionsManager.hasPermission(
        category = PermissionCategory.TEAM_SEASON_MEMBER,
        permission = Permission.INVITE
    )

    val hasMembersToInvite: Boolean
        get() = profilesSorted.idsOfMembersToInvite.any()

    fun showLoadedProfiles() {
        // Reuses the query last saved in state, so a reload keeps the current search filter.
        updateDisplayedProfiles(state.value.searchQuery)
    }

    fun storeData(profiles: SortedProfiles) {
        profilesSorted = profiles
    }

    fun updateDisplayedProfiles(query: String) {
        val sections = Sections.buildProfilesSections(profilesSorted, query)
        // Unlike the invite permission, this one is checked again on every update.
        val canListUnavailabilities = PermissionsManager.hasPermission(
            category = PermissionCategory.TEAM_SEASON_MEMBER,
            permission = Permission.LIST_UNAVAILABILITY,
        )
        // An empty section list gives EmptyMode even if there is one profile, so a query that
        // leaves no sections shows EmptyMode. Exactly one profile gives CoachIsAlone, and anything
        // else gives MemberList.
        val uiMode: PlayerListUIMode = if (sections.isEmpty()) {
            PlayerListUIMode.Loaded.EmptyMode
        } else if (profilesSorted.profilesCount == 1) {
            PlayerListUIMode.Loaded.CoachIsAlone(profilesSorted.profiles.first(), UserDataManager.currentTeamIsFemaleTeam())
        } else {
            PlayerListUIMode.Loaded.MemberList(sections = sections, showUnavailabilities = canListUnavailabilities)
        }

        // The FAB shows only with invite permission and when the coach is not alone. Refreshing
        // stops, and the query is saved for later reuse.
        updateState {
            copy(
                uiMode = uiMode,
                isRefreshing = false,
                canShowFab = canInviteNewMember && uiMode !is PlayerListUIMode.Loaded.CoachIsAlone,
                searchQuery = query
            )
        }
    }
}
