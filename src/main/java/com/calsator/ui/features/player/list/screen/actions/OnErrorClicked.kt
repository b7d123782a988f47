/*
 * Reacts to a tap on a profile's error by sending the error modal built from that profile as a
 * store event.
 */
package com.calsator.ui.features.player.list.screen.actions

import com.calsator.domain.models.ProfileDetails
import com.calsator.ui.core.extensions.models.getErrorModal
import com.calsator.ui.features.player.list.screen.PlayerListStore

data class OnErrorClicked(private val profile: ProfileDetails) : PlayerListAction {
    override fun reduce(store: PlayerListStore) {
        this.showErrorModal(store)
    }

    private fun showErrorModal(store: PlayerListStore){
        store.sendEvent(
            profile.getErrorModal()
        )
    }
}
