/*
 * Opens the invite pop-up through a store event. The event carries the ids of members to invite,
 * read from the store's current sorted profiles.
 */
package com.calsator.ui.features.player.list.screen.actions

import com.calsator.ui.features.player.list.screen.PlayerListModal
import com.calsator.ui.features.player.list.screen.PlayerListStore

data object OnInvitePlayersClicked : PlayerListAction {
    override fun reduce(store: PlayerListStore) {
        this.showInvitePlayersPopUp(store)
    }

    private fun showInvitePlayersPopUp(store: PlayerListStore) {
        store.sendEvent(
            PlayerListModal.InvitePlayersPopUp(
                playerIds = store.profilesSorted.idsOfMembersToInvite
            )
        )
    }
}
