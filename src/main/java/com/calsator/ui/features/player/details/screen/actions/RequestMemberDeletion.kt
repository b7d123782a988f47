/*
 * Sends a ShowDeleteMemberDialog event with the current profileId and fullName, so the screen can
 * ask for confirmation; no deletion or state change happens here.
 */
package com.calsator.ui.features.player.details.screen.actions

import com.calsator.ui.features.player.details.screen.PlayerDetailsEvent
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore

data object RequestMemberDeletion : PlayerDetailsIntent {
    override fun reduce(store: PlayerDetailsStore) {
        store.sendEvent(
            store = store,
            event = PlayerDetailsEvent.ShowDeleteMemberDialog(
                memberId = store.profileId,
                fullName = store.state.value.fullName
            )
        )
    }
}
