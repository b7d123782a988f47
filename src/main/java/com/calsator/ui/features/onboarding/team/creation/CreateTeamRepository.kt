/*
 * Wraps the team API's create and fetch calls so onboarding callers get a RequestResult instead of
 * an exception. The Context is used only to pass a failure to WsErrorHandler, along with a label
 * naming the call.
 */
package com.calsator.ui.features.onboarding.team.creation

import android.content.Context
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.remote.RequestResult
import com.calsator.data.remote.dtos.responses.TeamDataResponse
import com.calsator.domain.models.Team

class CreateTeamRepository {

    suspend fun createTeam(context: Context, body: CreateTeamViewModel.CreateTeamObject): RequestResult<Team> {
        return try {
            val team = NetworkManager.teamAPI.createTeam(body = body)
            RequestResult.Success(team)
        } catch (e: Exception) {
            WsErrorHandler.handleSuspendError(context, e, "createTeam()")
            // Any failure, whatever its cause, ends as GenericError once it has been handled, so
            // callers get no detail about what went wrong.
            RequestResult.GenericError
        }
    }

    suspend fun getTeamData(context: Context): RequestResult<TeamDataResponse> {
        return try {
            RequestResult.Success(NetworkManager.teamAPI.getTeamsDataSync())
        } catch (e: Exception) {
            WsErrorHandler.handleSuspendError(context, e, "getTeamData")
            RequestResult.GenericError
        }
    }

}
