/*
 * Passes each search query to the store's updateDisplayedProfiles.
 */
package com.calsator.ui.features.player.list.screen.actions

import com.calsator.ui.features.player.list.screen.PlayerListStore

data class OnSearch(private val query: String) : PlayerListAction {
    override fun reduce(store: PlayerListStore) {
        store.updateDisplayedProfiles(query)
    }
}
