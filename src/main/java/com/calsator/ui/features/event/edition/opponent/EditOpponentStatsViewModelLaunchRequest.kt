package com.calsator.ui.features.event.edition.opponent

import com.calsator.data.remote.dtos.responses.OpponentStatsResponse
import com.calsator.data.remote.networking.NetworkManager

/**
 * Suspends on the stats API's opponent-stats call and returns its response unchanged to the
 * caller.
 */
internal suspend inline fun launchRequest(): OpponentStatsResponse {
    return NetworkManager.statsAPI.getOpponentStats()
}
