/*
 * Handles pull-to-refresh. It shows the refresh indicator, runs the repository's fetchProfiles
 * through the store's fetchData, and hides the indicator once fetchData delivers a result.
 */
package com.calsator.ui.features.player.list.screen.actions

import com.calsator.domain.repositories.ProfileRepository
import com.calsator.ui.features.player.list.screen.PlayerListStore

data object RefreshProfiles : PlayerListAction {

    /**
     * Resolved through getKoin() on first access and then reused, since this object is a
     * singleton.
     */
    private val profileRepository: ProfileRepository by lazy {
        getKoin().get()
    }

    private fun PlayerListStore.showPullToRefreshIndicator(isVisible: Boolean) {
        updateState {
            it.copy(isPullToRefreshRefreshing = isVisible)
        }
    }

    override fun reduce(store: PlayerListStore) {
        with(store) {
            showPullToRefreshIndicator(true)
            fetchData(
                call = profileRepository::fetchProfiles,
                onResult = {
                    // The indicator is hidden whether the fetch succeeded or failed.
                    showPullToRefreshIndicator(false)
                }
            )
        }
    }
}
