/*
 * Lifts the spam mark either from a player or from one parent of that player. It shows the loading
 * state, runs the matching request in the background, and always returns to the loaded profiles.
 * It refreshes the profile list only when the call succeeds.
 */
package com.calsator.ui.features.player.list.screen.actions

import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.BackgroundDownloader
import com.calsator.domain.models.players.Member
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.features.player.list.screen.PlayerListStore
import com.calsator.ui.features.player.list.screen.PlayerListViewModel

data class RequestUnSpam(private val player: Member, private val parent: Member?) : PlayerListAction {
    override fun PlayerListViewModel.executeOn(store: PlayerListStore) {
        store.showLoadingState()
        fetchData(
            doInBackground = {
                if (parent.isNull()) {
                    NetworkManager.getPlayerAPI().unSpamPlayer(playerId = player.id)
                } else {
                    NetworkManager.getPlayerAPI().unSpamParent(playerId = player.id, parentId = parent!!.id)
                }
            },
            doOnFinish = {
                store.showLoadedProfiles()
                if (it.isSuccess) BackgroundDownloader.refreshProfileList()
            }
        )
    }

}
