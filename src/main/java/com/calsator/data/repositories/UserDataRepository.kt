/*
 * Fetches the signed-in user's profile, invitations, clubs, teams and team permissions from the
 * APIs held by NetworkManager. Each method makes one independent suspending call and shares no
 * state, so the calls can run in any order.
 */
package com.calsator.data.repositories

import com.calsator.data.remote.NetworkManager
import com.calsator.data.remote.RequestResult
import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.data.remote.dtos.responses.PendingInvitationResponse
import com.calsator.data.remote.dtos.responses.PermissionsResponse
import com.calsator.domain.models.Club
import com.calsator.domain.models.Profile
import com.calsator.domain.models.Team

class UserDataRepository {
    /*
        Utilisateur
     */
    suspend fun getMe(): RequestResult<Profile> = try {
        // The API reply is passed into Success unchanged, with no mapping step here.
        RequestResult.Success(NetworkManager.playerAPI.getMe())
    } catch (e: Exception) {
        // Every exception, whatever its cause, becomes the same GenericError, so callers cannot
        // tell failures apart.
        RequestResult.GenericError
    }

    suspend fun getPendingInvitation(): RequestResult<PendingInvitationResponse> = try {
        RequestResult.Success(NetworkManager.authenticationAPI.getPendingInvitations())
    } catch (e: Exception) {
        RequestResult.GenericError
    }

    suspend fun getClubs(): RequestResult<ArrayResponse<Club>> = try {
        RequestResult.Success(NetworkManager.clubAPI.getClubs())
    } catch (e: Exception) {
        RequestResult.GenericError
    }

    /*
        Teams
     */
    suspend fun getTeams(): RequestResult<ArrayResponse<Team>> = try {
        RequestResult.Success(NetworkManager.teamAPI.getTeams())
    } catch (e: Exception) {
        RequestResult.GenericError
    }

    suspend fun getTeamsForClub(clubId: Int): RequestResult<ArrayResponse<Team>> = try {
        // A club's teams come from the club API, while getTeams uses the team API.
        RequestResult.Success(NetworkManager.clubAPI.getTeamsForClub(clubId))
    } catch (e: Exception) {
        RequestResult.GenericError
    }

    /**
     * Unlike the other methods, failure here returns null rather than GenericError, so callers
     * must null-check.
     */
    suspend fun getPermissions(forcedImpersonatedId: Int? = null, teamId: Int): PermissionsResponse? {
        return try {
            // Headers are built for each call, so forcedImpersonatedId affects only this request.
            NetworkManager.teamAPI.getPermissions(NetworkManager.getRequestHeaders(forcedImpersonatedId = forcedImpersonatedId), teamId)
        } catch (e: Exception) {
            null
        }
    }
}
