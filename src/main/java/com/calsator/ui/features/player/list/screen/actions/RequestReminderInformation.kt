/*
 * Loads reminder information for the player list only when the user holds both UPDATE and
 * INVITE_WITH_EXTRA on team-season members. The result is cached on the store and sets the
 * showActionReminder flag. A failed call clears both.
 */
package com.calsator.ui.features.player.list.screen.actions

import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.Permission
import com.calsator.data.repositories.managers.PermissionCategory
import com.calsator.data.repositories.managers.PermissionsManager
import com.calsator.domain.models.ReminderInformation
import com.calsator.ui.features.player.list.screen.PlayerListStore

data object RequestReminderInformation : PlayerListAction {

    private fun PlayerListStore.updateActionReminder(
        reminderInformation: ReminderInformation?,
    ) {
        // Cached on the store because OnRemindPlayersClicked reads it to build the reminder
        // pop-up.
        this.reminderInformation = reminderInformation
        // The reminder shows only when information exists with reminderEmails above zero. Both
        // null and 0 hide it.
        updateState {
            it.copy(
                showActionReminder = reminderInformation != null && reminderInformation.reminderEmails > 0
            )
        }
    }

    override fun reduce(store: PlayerListStore) {
        if (!PermissionsManager.hasPermission(
                PermissionCategory.TEAM_SEASON_MEMBER,
                Permission.UPDATE
            ) || !PermissionsManager.hasPermission(
                PermissionCategory.TEAM_SEASON_MEMBER,
                Permission.INVITE_WITH_EXTRA
            )
        ) {
            // If either permission is missing, nothing is fetched, and the cached information and
            // flag stay as they were.
            return
        }
        with(store) {
            fetchData(
                false,
                call = { NetworkManager.playerAPI.getReminderInformation() },
                onResult = { result ->
                    if (result.isSuccess) {
                        store.updateActionReminder(result.getOrThrow())
                    }
                    if (result.exceptionOrNull() != null) {
                        store.updateActionReminder(null)
                    }
                }
            )
        }
    }
}
