/*
 * Wraps the opponent stats calls to statsAPI in RequestResult values: a call that returns gives
 * Success, and any thrown exception is passed to WsErrorHandler with the call's name, then
 * returned as GenericError.
 */
package com.calsator.ui.features.event.edition.opponent

import android.content.Context
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.remote.RequestResult
import com.calsator.data.remote.dtos.responses.OpponentStatsResponse

class EditOpponentsStatsRepository {

    suspend fun getStats(context: Context): RequestResult<OpponentStatsResponse> = try {
        RequestResult.Success(NetworkManager.statsAPI.getOpponentStats())
    } catch (e: Exception) {
        WsErrorHandler.handleSuspendError(context, e, "getOpponentStats()")
        RequestResult.GenericError
    }

    suspend fun updateStats(
        context: Context,
        request: EditOpponentStatsViewModel.Request
    ): RequestResult<Unit> = try {
        // The response is discarded; only finishing without an exception counts as success.
        NetworkManager.statsAPI.setStatOpponents(body = request)
        RequestResult.Success(Unit)
    } catch (e: Exception) {
        WsErrorHandler.handleSuspendError(context, e, "setStatOpponents()")
        RequestResult.GenericError
    }
}
