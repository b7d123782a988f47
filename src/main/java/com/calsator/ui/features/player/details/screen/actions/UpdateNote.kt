/*
 * Wraps an edited notes string as an intent for the player details store.
 */
package com.calsator.ui.features.player.details.screen.actions

import com.calsator.ui.features.player.details.screen.PlayerDetailsStore

data class UpdateNote(
    val notes: String,
) : PlayerDetailsIntent {
    override fun reduce(store: PlayerDetailsStore) {
    }
}
