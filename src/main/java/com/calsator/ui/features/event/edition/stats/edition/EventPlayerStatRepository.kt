/*
 * Fetches and saves player stats through statsAPI, turning each call into a RequestResult: Success
 * when it returns, GenericError after any exception has been reported to WsErrorHandler under a
 * label naming the call.
 */
package com.calsator.ui.features.event.edition.stats.edition

import android.content.Context
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.remote.RequestResult
import com.calsator.data.remote.dtos.responses.PlayerStatsResponse

class EventPlayerStatRepository {

    suspend fun getPlayerStat(context: Context): RequestResult<PlayerStatsResponse> = try {
        RequestResult.Success(NetworkManager.statsAPI.getPlayerStats())
    } catch (e: Exception) {
        WsErrorHandler.handleSuspendError(context, e, "getPlayerStat()")
        RequestResult.GenericError
    }

    /**
     * Success carries Unit, so callers learn only whether the save finished without throwing.
     */
    suspend fun updatePlayerStats(context: Context, body: EventPlayerStatRequest): RequestResult<Unit> = try {
        NetworkManager.statsAPI.setPlayerStats(body = body)
        RequestResult.Success(Unit)
    } catch (e: Exception) {
        WsErrorHandler.handleSuspendError(context, e, "setPlayerStats()")
        RequestResult.GenericError
    }
}
