package com.calsator.ui.features.event.edition.opponent

import com.calsator.data.remote.networking.NetworkManager

/**
 * Suspends while the stats API sends the request; any returned value is discarded.
 */
internal suspend inline fun launchSaveRequest(request: EditOpponentStatsViewModel.Request) {
    NetworkManager.statsAPI.setStatOpponents(request)
}
