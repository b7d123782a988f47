/*
 * Fetches the clubs listed under the me path and the teams of one club, both as ArrayResponse
 * lists. Unlike the chore calls, both build their headers with addTeamId set to false.
 */
package com.calsator.data.remote.api

import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.Club
import com.calsator.domain.models.Team
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface ClubAPI {

    @GET("v2.1/me/clubs/")
    suspend fun getClubs(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(addTeamId = false),
    ): ArrayResponse<Club>

    /**
     * clubId has no default, so callers must always supply it.
     */
    @GET("v2.1/clubs/{clubId}/teams/")
    suspend fun getTeamsForClub(
        @Path("clubId") clubId: Int,
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(addTeamId = false),
    ): ArrayResponse<Team>

}
