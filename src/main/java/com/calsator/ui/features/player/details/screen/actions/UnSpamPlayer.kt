/*
 * Removes the spam mark for the current profile, either for one of its parents or for the player,
 * and then refreshes the profile list.
 */
package com.calsator.ui.features.player.details.screen.actions

import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.BackgroundDownloader
import com.calsator.domain.models.players.Parent
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore

data class UnSpamPlayer(val parent: Parent?) : PlayerDetailsIntent {
    override fun reduce(store: PlayerDetailsStore) {
        with(store) {
            // If parent is null, the player is unspammed. The Elvis operator also falls back to
            // unSpamPlayer if the unSpamParent call returns null.
            fetchData(
                fetchData = {
                    parent?.let { NetworkManager.playerAPI.unSpamParent(store.profileId, parent.id) }
                        ?: NetworkManager.playerAPI.unSpamPlayer(store.profileId)
                },
            ) {
                onSuccess {
                    // The profile list is refreshed only after a successful call.
                    BackgroundDownloader.refreshProfileList()
                }
            }
        }
    }
}
