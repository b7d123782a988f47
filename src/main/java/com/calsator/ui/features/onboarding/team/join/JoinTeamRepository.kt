/*
 * Wraps the team API calls used when joining a team: listing the children in or not in a team,
 * looking up a team's public details by join token, and joining either directly or as a parent.
 * Each suspend method returns Success when the call returns normally. Otherwise it passes the
 * exception to WsErrorHandler with a label and returns GenericError. The one exception is a 404 in
 * getTeamDetails, which becomes SpecificError.
 */
package com.calsator.ui.features.onboarding.team.join

import android.content.Context
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.remote.RequestResult
import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.domain.models.Profile
import com.calsator.domain.models.PublicTeamDetails
import retrofit2.HttpException

class JoinTeamRepository {

    suspend fun getChildrenInTeam(context: Context, teamId: Int): RequestResult<ArrayResponse<Profile>> {
        return try {
            RequestResult.Success(NetworkManager.teamAPI.getChildrenInTeam(teamId = teamId))
        } catch (e: Exception) {
            WsErrorHandler.handleSuspendError(context, e, "getChildrenInTeam")
            RequestResult.GenericError
        }
    }

    suspend fun getChildrenNotInTeam(context: Context, teamId: Int): RequestResult<ArrayResponse<Profile>> {
        return try {
            RequestResult.Success(NetworkManager.teamAPI.getChildrenNotInTeam(teamId = teamId))
        } catch (e: Exception) {
            WsErrorHandler.handleSuspendError(context, e, "getChildrenInTeam")
            RequestResult.GenericError
        }
    }

    suspend fun getTeamDetails(context: Context, token: String): RequestResult<PublicTeamDetails> {
        return try {
            val result = NetworkManager.teamAPI.getPublicTeamDetails(joinToken = token)
            RequestResult.Success(result)
        } catch (e: Exception) {
            // An unknown token is reported as a specific error, not logged
            if (e is HttpException && e.code() == 404) {
                RequestResult.SpecificError("")
            } else {
                WsErrorHandler.handleSuspendError(context, e, "getPublicTeamDetails")
                RequestResult.GenericError
            }
        }
    }

    suspend fun joinTeam(context: Context, token: String): RequestResult<Unit> {
        return try {
            NetworkManager.teamAPI.joinTeam(joinToken = token)
            // Any response body is ignored, so success here only means the call returned without
            // throwing.
            RequestResult.Success(Unit)
        } catch (e: Exception) {
            WsErrorHandler.handleSuspendError(context, e, "joinTeam")
            RequestResult.GenericError
        }
    }

    suspend fun joinTeamAsParent(context: Context, token: String, body: JoinTeamViewModel.JoinTeamAsParentObject): RequestResult<Unit> {
        return try {
            // The parent object is sent as separate named arguments, not as one body, so a field
            // added to JoinTeamAsParentObject reaches the server only if it is also passed here.
            NetworkManager.teamAPI.joinTeamAsParent(
                joinToken = token,
                firstName = body.firstName,
                lastName = body.lastName,
                role = body.role,
                childrenIds = body.childrenIds
            )
            RequestResult.Success(Unit)
        } catch (e: Exception) {
            WsErrorHandler.handleSuspendError(context, e, "joinTeamAsParent")
            RequestResult.GenericError
        }
    }

}
