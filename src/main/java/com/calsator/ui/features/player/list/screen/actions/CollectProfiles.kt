/*
 * Loads the sorted profiles and moves the player list screen through its modes. reduce puts the
 * store into Loading, then lets the store run the use case and hand back a Result. On success the
 * profiles are stored and shown, the reminder action runs on the same store, and the invite flag
 * and ad type are refreshed. On failure the screen switches to Error.
 */
package com.calsator.ui.features.player.list.screen.actions

import com.calsator.domain.usecases.GetProfilesByRole
import com.calsator.domain.usecases.SortedProfiles
import com.calsator.ui.core.ads.PlayersListAdsManager
import com.calsator.ui.features.player.list.screen.PlayerListStore
import com.calsator.ui.features.player.list.screen.PlayerListUIMode
import com.calsator.ui.features.player.list.screen.PlayerListUIState
import org.koin.core.component.inject

data class CollectProfiles(
    //TODO: Why this param is not used ???
    private val forceFetch: Boolean
) : PlayerListAction {

    private val getSortedProfiles: GetProfilesByRole by inject()

    override fun reduce(store: PlayerListStore) {
        // Setting Loading before the call replaces whatever mode was shown while the fetch runs.
        store.updateState {
            it.copy(uiMode = PlayerListUIMode.Loading)
        }

        store.collectData(
            call = {
                getSortedProfiles.invoke()
            },
            handle = {
                it.onSuccess { profiles ->
                    store.storeData(profiles)

                    this.showNewLoadedProfiles(store, profiles)
                }.onFailure {
                    // Failure does not call storeData, so stored profiles stay as they were and
                    // only the mode changes.
                    showError(store)
                }
            }
        )

    }

    private  fun showNewLoadedProfiles(store:PlayerListStore ,profiles : SortedProfiles ) {
        store.showLoadedProfiles()

        RequestReminderInformation.reduce(store)

        // This update comes after showLoadedProfiles and the reminder action, so these two fields
        // are the last ones written. The ad type depends only on profiles.profilesCount.
        store.updateState {
            it.copy(
                isActionInviteVisible = store.hasMembersToInvite,
                adDisplayed = PlayersListAdsManager.getPremiumAdType(count = profiles.profilesCount)
            )
        }
    }

    private fun showError(store:PlayerListStore) {
        store.updateState {
            it.copy(uiMode = PlayerListUIMode.Error)
        }
    }
}
