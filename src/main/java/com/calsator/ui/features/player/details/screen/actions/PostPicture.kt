/*
 * Uploads a picked file as the player's profile picture and shows an avatar loader while the
 * request runs. reduce sets isChangingAvatar first, then passes the use case call to the store's
 * fetchData, whose completion callback clears the flag.
 */
package com.calsator.ui.features.player.details.screen.actions

import com.calsator.domain.usecases.UpdateProfilePicture
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.features.player.details.screen.PlayerDetailsStore
import org.koin.core.component.inject

data class PostPicture(
    val file: PickedFile
) : PlayerDetailsIntent {

    /**
     * Koin's inject is lazy, so the use case is only resolved when reduce first calls it.
     */
    private val updatePicture: UpdateProfilePicture by inject()

    private fun hideAvatarLoader(store: PlayerDetailsStore) {
        store.updateState(store) { it.copy(isChangingAvatar = false) }
    }

    private fun showAvatarLoader(store: PlayerDetailsStore) {
        store.updateState(store) { it.copy(isChangingAvatar = true) }
    }

    override fun reduce(store: PlayerDetailsStore) {
        showAvatarLoader(store)
        store.fetchData(
            store = store,
            fetchFunction = {
                updatePicture(
                    file = file,
                    playerId = store.profileId,
                    avatarUrl = store.state.value.avatarUrl
                )
            }
        ) {
            // Called with the result, whether the upload succeeded or failed
            hideAvatarLoader(store)
        }
    }
}
