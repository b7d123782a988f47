/*
 * Opens the reminder pop-up with the store's sorted profiles and its cached reminder information.
 */
package com.calsator.ui.features.player.list.screen.actions

import com.calsator.ui.features.player.list.screen.PlayerListModal
import com.calsator.ui.features.player.list.screen.PlayerListStore

data object OnRemindPlayersClicked : PlayerListAction {

    private fun PlayerListStore.showReminderPopUp() {
        // With no cached reminder information, no event is sent and the tap does nothing.
        val reminderInformation = this.reminderInformation ?: return
        sendEvent(
            PlayerListModal.ReminderPopUp(profilesSorted.profiles, reminderInformation)
        )
    }

    override fun reduce(store: PlayerListStore) {
        store.showReminderPopUp()
    }
}
