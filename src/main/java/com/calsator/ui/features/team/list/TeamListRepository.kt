/*
 * Fetches the club list and one club's teams through suspend calls on the club API, wrapping each
 * response in RequestResult.Success. Any Exception is passed to WsErrorHandler with a method label
 * and turned into GenericError, so callers receive a result instead of a throw.
 */
package com.calsator.ui.features.team.list

import android.content.Context
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.remote.RequestResult
import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.domain.models.Club
import com.calsator.domain.models.Team

class TeamListRepository{

    suspend fun getClubs(context: Context): RequestResult<ArrayResponse<Club>> {
        return try {
            RequestResult.Success(NetworkManager.clubAPI.getClubs())
        } catch (e: Exception) {
            // The label only tags the handled error; the caller just gets GenericError.
            WsErrorHandler.handleSuspendError(context, e, "getClubs()")
            RequestResult.GenericError
        }
    }

    suspend fun getTeamsForClub(context: Context, clubId: Int): RequestResult<ArrayResponse<Team>> {
        return try {
            RequestResult.Success(NetworkManager.clubAPI.getTeamsForClub(clubId))
        } catch (e: Exception) {
            WsErrorHandler.handleSuspendError(context, e, "getTeamsForClub()")
            RequestResult.GenericError
        }
    }

}
