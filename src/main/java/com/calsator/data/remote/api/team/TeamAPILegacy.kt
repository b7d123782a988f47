/*
 * Declares the Retrofit endpoints for team data: creating, reading, updating and deleting teams
 * and their opponents, stadiums, logo, categories, fields, permissions and statistics, plus
 * joining a team through a public token. Retrofit turns each suspend method into one HTTP request
 * and decodes the response into the declared type, so callers only choose arguments. Nearly every
 * method defaults its headers to NetworkManager.getRequestHeaders() and its teamId to
 * UserDataManager.currentTeamId, both evaluated afresh on each call, so the current team must be
 * set before a team-scoped call that omits teamId. getPermissions is the only method whose headers
 * have no default and must be passed.
 */
package com.calsator.data.remote.api.team

import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.data.remote.dtos.responses.AttendanceSynthesisEventsResponse
import com.calsator.data.remote.dtos.responses.AttendanceSynthesisResponse
import com.calsator.data.remote.dtos.responses.ChoresSynthesisResponse
import com.calsator.data.remote.dtos.responses.TeamDataResponse
import com.calsator.data.remote.dtos.responses.TeamFieldDTO
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Opponent
import com.calsator.domain.models.Permissions
import com.calsator.domain.models.Profile
import com.calsator.domain.models.PublicTeamDetails
import com.calsator.domain.models.SeasonCategory
import com.calsator.domain.models.Stadium
import com.calsator.domain.models.Team
import com.calsator.domain.repositories.team.CreateTeamBody
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface TeamAPILegacy {

    /**
     * Sends CreateTeamBody as the request body through the configured converter and decodes the
     * reply into a nullable Team; no teamId path value is used here.
     */
    @POST("v2.1/teams/")
    suspend fun createTeam(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Body body: CreateTeamBody
    ): Team?

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "v2.1/teams/{teamId}/", hasBody = true)
    suspend fun deleteTeam(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Field("reason") reason: String?,
        @Field("description") description: String?
    )

    /**
     * getTeamsData and getTeamsDataSync hit the same endpoint with the same
     * getRequestHeaders(false, false) headers and differ only in the declared nullability of the
     * result; both are suspend functions despite the Sync name.
     */
    @GET("v2.1/teams/data/")
    suspend fun getTeamsData(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(false, false)
    ): TeamDataResponse?

    @GET("v2.1/teams/data/")
    suspend fun getTeamsDataSync(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(false, false)
    ): TeamDataResponse

    /**
     * Lists teams under v2.1/me/, so the headers are built with withTeamId = false and no teamId
     * path value is needed.
     */
    @GET("v2.1/me/teams/")
    suspend fun getTeams(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(withTeamId = false)
    ): ArrayResponse<Team>?

    @GET("v2.1/teams/{teamId}/")
    suspend fun getTeam(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): Team?

    @GET("v2.1/teams/{teamId}/stats/presences/summary/")
    suspend fun getAttendanceSynthesis(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Query("categories") categories: String? = "all",
        @Query("roles") roles: String? = "all"
    ): AttendanceSynthesisResponse?

    @GET("v2.1/teams/{teamId}/stats/chores/")
    suspend fun getChoresSynthesis(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Query("categories") categories: String? = "all",
        @Query("roles") roles: String? = "all"
    ): ChoresSynthesisResponse?

    @GET("v2.1/teams/{teamId}/stats/presences/events/")
    suspend fun getAttendanceSynthesisByEvents(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Query("categories") categories: String? = "all",
        @Query("roles") roles: String? = "all"
    ): AttendanceSynthesisEventsResponse?

    @GET("v2.1/teams/{teamId}/opponents/")
    suspend fun getOpponents(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): ArrayResponse<Opponent?>?

    @POST("v2.1/teams/{teamId}/opponents/")
    suspend fun createOpponent(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Body body: Map<String, String>?
    )

    @PUT("v2.1/teams/{teamId}/opponents/{opponentId}/")
    suspend fun updateOpponent(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("opponentId") opponentId: Int,
        @Body body: Map<String, String>?
    )

    /**
     * Because teamId defaults to the current team, deleting an opponent of another team requires
     * passing teamId explicitly; opponentId has no default.
     */
    @DELETE("v2.1/teams/{teamId}/opponents/{opponentId}/")
    suspend fun deleteOpponent(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("opponentId") opponentId: Int
    )

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the opponent endpoints above; the same holds for the other
     * stadium calls, getFields and getPermissions.
     */
    @GET("/v2.1/teams/{teamId}/stadiums/")
    suspend fun getStadiums(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): ArrayResponse<Stadium?>?

    @POST("/v2.1/teams/{teamId}/stadiums/")
    suspend fun createStadium(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Body body: Map<String, String>?
    )

    /**
     * Like updateOpponent, this sends a string map with PUT; stadiumId must be supplied, and the
     * team comes from currentTeamId unless given.
     */
    @PUT("/v2.1/teams/{teamId}/stadiums/{stadiumId}/")
    suspend fun updateStadium(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("stadiumId") stadiumId: Int,
        @Body body: Map<String, String>?
    )

    /**
     * Returns no value, so success shows only as the call returning; a non-2xx response makes the
     * suspend call throw instead.
     */
    @DELETE("/v2.1/teams/{teamId}/stadiums/{stadiumId}/")
    suspend fun deleteStadium(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("stadiumId") stadiumId: Int
    )

    /**
     * This POST and getPublicTeamDetails share the path v2.1/public/teams/{token}/, with headers
     * built with withTeamId = false; a null token makes Retrofit throw while building the URL.
     */
    @POST("v2.1/public/teams/{token}/")
    suspend fun joinTeam(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(withTeamId = false),
        @Path("token") token: String?
    )

    /**
     * Declared non-null, so callers read the decoded PublicTeamDetails without a null check.
     */
    @GET("v2.1/public/teams/{token}/")
    suspend fun getPublicTeamDetails(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(withTeamId = false),
        @Path("token") token: String?
    ): PublicTeamDetails

    /**
     * In this form-encoded request Retrofit omits any field whose value is null and sends
     * children_ids once per non-null element, so listOf(3, null, 7) becomes
     * children_ids=3&children_ids=7.
     */
    @FormUrlEncoded
    @POST("v2.1/public/teams/{token}/parent/")
    suspend fun joinTeamAsParent(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(withTeamId = false),
        @Path("token") token: String?,
        @Field("first_name") firstName: String?,
        @Field("last_name") lastName: String?,
        @Field("role") role: String?,
        @Field("children_ids") childrenIds: List<Int?>?
    )

    /**
     * Categories and fields use the v2.2 API while the other team calls stay on v2.1; getFields
     * returns a bare list rather than an ArrayResponse wrapper.
     */
    @GET("v2.2/teams/{teamId}/categories/")
    suspend fun getSeasonCategories(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): ArrayResponse<SeasonCategory?>?

    @GET("/v2.2/teams/{teamId}/fields/")
    suspend fun getFields(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): List<TeamFieldDTO?>?

    @GET("/v2.1/permissions/team/{teamId}/")
    suspend fun getPermissions(
        @HeaderMap headers: Map<String, String?>,
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): Permissions?

    @Multipart
    @PUT("v2.1/teams/{teamId}/logo/")
    suspend fun updateTeamLogo(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Part image: MultipartBody.Part?
    )

    /**
     * Sends the string map as the PUT body and decodes the reply into a Team. The two children
     * calls that follow share v2.1/me/children/ and differ only in the query name, team_id versus
     * exclude_team_id, and neither gives teamId a default.
     */
    @PUT("v2.1/teams/{teamId}/")
    suspend fun updateTeam(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Body values: Map<String, String>?
    ): Team?

    @GET("v2.1/me/children/")
    suspend fun getChildrenInTeam(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(withTeamId = false),
        @Query("team_id") teamId: Int
    ): ArrayResponse<Profile?>?

    @GET("v2.1/me/children/")
    suspend fun getChildrenNotInTeam(
        @HeaderMap headers: Map<String, String?> = NetworkManager.getRequestHeaders(withTeamId = false),
        @Query("exclude_team_id") teamId: Int
    ): ArrayResponse<Profile>
}
