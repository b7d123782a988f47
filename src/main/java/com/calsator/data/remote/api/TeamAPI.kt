/*
 * Declares the Retrofit contract for team-related HTTP calls: reading and editing teams, joining
 * through a public token, opponents, stadiums, fields, attendance and chore statistics, season
 * categories and profile field data. Every method is a suspend function, so callers run it inside
 * a coroutine, and Retrofit's converter turns each response into the declared return type. Most
 * methods default their header map to NetworkManager.getRequestHeaders and their team id to
 * UserDataManager.currentTeamId. Kotlin evaluates these defaults on every call, so once the
 * current team changes, later calls target the new team unless an id is passed.
 */
package com.calsator.data.remote.api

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

/**
 * Team list endpoints return an ArrayResponse wrapper, while the v2.2 fields and v2.3 profile
 * endpoints return a bare list or map, so callers unwrap them differently.
 */
interface TeamAPI {

    // Team

    @GET("v2.1/me/teams/")
    suspend fun getTeams(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isAuthenticationForced = false)
    ): ArrayResponse<Team>

    /**
     * The two positional false arguments are passed to NetworkManager.getRequestHeaders. Their
     * meaning is defined there, so check that signature before reordering them.
     */
    @GET("v2.1/teams/data/")
    suspend fun getTeamsData(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(false, false)
    ): TeamDataResponse


    /**
     * Sends the same GET to the same path with the same headers as getTeamsData. It is also a
     * suspend function.
     */
    @GET("v2.1/teams/data/")
    suspend fun getTeamsDataSync(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(false, false)
    ): TeamDataResponse

    /**
     * With no arguments, this fetches whichever team UserDataManager.currentTeamId holds at the
     * moment of the call.
     */
    @GET("v2.1/teams/{teamId}/")
    suspend fun getTeam(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): Team


    /**
     * CreateTeamBody is sent as the request body in the form the configured converter produces.
     */
    @POST("v2.1/teams/")
    suspend fun createTeam(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Body body: CreateTeamBody
    ): Team


    // DELETE with a form-encoded body
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "v2.1/teams/{teamId}/", hasBody = true)
    suspend fun deleteTeam(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Field("reason") reason: String,
        @Field("description") description: String
    ): Unit


    /**
     * Retrofit sends every element of childrenIds as its own repeated children_ids field. For
     * example, listOf(3, 7) becomes children_ids=3&children_ids=7, and an empty list sends no
     * children_ids field at all.
     */
    @FormUrlEncoded
    @POST("v2.1/public/teams/{token}/parent/")
    suspend fun joinTeamAsParent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isAuthenticationForced = false),
        @Path("token") token: String,
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("role") role: String,
        @Field("children_ids") childrenIds: List<Int>
    ): Unit


    /**
     * Joining needs only the token in the path and sends no body. Its headers do not force
     * authentication, like the other public/teams calls.
     */
    @POST("v2.1/public/teams/{token}/")
    suspend fun joinTeam(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isAuthenticationForced = false),
        @Path("token") token: String
    ): Unit


    /**
     * This is a GET on the same path that joinTeam POSTs to, so it can show the team's details
     * before the user joins.
     */
    @GET("v2.1/public/teams/{token}/")
    suspend fun getPublicTeamDetails(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isAuthenticationForced = false),
        @Path("token") token: String
    ): PublicTeamDetails


    /**
     * The map is sent whole as the body, so only the keys the caller puts in it reach the server.
     */
    @PUT("v2.1/teams/{teamId}/")
    suspend fun updateTeam(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Body values: Map<String, String>
    ): Team


    @Multipart
    @PUT("v2.1/teams/{teamId}/logo/")
    suspend fun updateTeamLogo(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Part image: MultipartBody.Part
    ): Unit


    /**
     * This is the only method here without default headers, so every caller must supply them. The
     * leading slash makes Retrofit resolve the path from the host root instead of the base URL's
     * path.
     */
    @GET("/v2.1/permissions/team/{teamId}/")
    suspend fun getPermissions(
        @HeaderMap headers: Map<String, String>,
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): Permissions


    /**
     * Both children calls hit the same endpoint. This one filters with team_id, and
     * getChildrenNotInTeam below uses exclude_team_id with the same id.
     */
    @GET("v2.1/me/children/")
    suspend fun getChildrenInTeam(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isAuthenticationForced = false),
        @Query("team_id") teamId: Int
    ): ArrayResponse<Profile>


    /**
     * Pass the team being joined here so that only the children not yet in it come back.
     */
    @GET("v2.1/me/children/")
    suspend fun getChildrenNotInTeam(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isAuthenticationForced = false),
        @Query("exclude_team_id") teamId: Int
    ): ArrayResponse<Profile>


    // Team - Opponents

    @GET("v2.1/teams/{teamId}/opponents/")
    suspend fun getOpponents(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): ArrayResponse<Opponent>


    /**
     * Creation returns Unit, so a caller that needs the new opponent must fetch the list again
     * with getOpponents.
     */
    @POST("v2.1/teams/{teamId}/opponents/")
    suspend fun createOpponent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Body body: Map<String, String>
    ): Unit


    /**
     * Both path ids are required to match: opponentId must belong to teamId, which defaults to the
     * current team.
     */
    @PUT("v2.1/teams/{teamId}/opponents/{opponentId}/")
    suspend fun updateOpponent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("opponentId") opponentId: Int,
        @Body body: Map<String, String>
    ): Unit


    /**
     * Like the other Unit-returning calls, success is signalled only by the absence of an
     * exception.
     */
    @DELETE("v2.1/teams/{teamId}/opponents/{opponentId}/")
    suspend fun deleteOpponent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("opponentId") opponentId: Int
    ): Unit



    // Team - Stadiums

    @GET("/v2.1/teams/{teamId}/stadiums/")
    suspend fun getStadiums(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): ArrayResponse<Stadium>

    /**
     * The stadium routes begin with a slash, so they resolve from the host root, unlike the
     * opponent routes above.
     */
    @POST("/v2.1/teams/{teamId}/stadiums/")
    suspend fun createStadium(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Body body: Map<String, String>
    ): Unit

    /**
     * The body map holds only the fields being changed, in the same shape as createStadium's body.
     */
    @PUT("/v2.1/teams/{teamId}/stadiums/{stadiumId}/")
    suspend fun updateStadium(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("stadiumId") stadiumId: Int,
        @Body body: Map<String, String>
    ): Unit

    /**
     * Deletes under the given team, which defaults to the current team, using the same path form
     * as updateStadium.
     */
    @DELETE("/v2.1/teams/{teamId}/stadiums/{stadiumId}/")
    suspend fun deleteStadium(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("stadiumId") stadiumId: Int
    ): Unit


    // Fields

    @GET("/v2.2/teams/{teamId}/fields/")
    suspend fun getFields(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): List<TeamFieldDTO>



    // Stats
    @GET("v2.1/teams/{teamId}/stats/presences/summary/")
    suspend fun getAttendanceSynthesis(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Query("categories") categories: String = "all",
        @Query("roles") roles: String = "all"
    ): AttendanceSynthesisResponse


    /**
     * Takes the same category and role filters as the summary call, where "all" is the default for
     * each, but returns per-event data.
     */
    @GET("v2.1/teams/{teamId}/stats/presences/events/")
    suspend fun getAttendanceSynthesisByEvents(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Query("categories") categories: String = "all",
        @Query("roles") roles: String = "all"
    ): AttendanceSynthesisEventsResponse


    /**
     * Chore stats use the same filter parameters, so one filter choice can be reused across all
     * three stats calls.
     */
    @GET("v2.1/teams/{teamId}/stats/chores/")
    suspend fun getChoresSynthesis(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Query("categories") categories: String = "all",
        @Query("roles") roles: String = "all"
    ): ChoresSynthesisResponse


    /**
     * Categories come from the v2.2 route but are still wrapped in ArrayResponse.
     */
    @GET("v2.2/teams/{teamId}/categories/")
    suspend fun getSeasonCategories(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): ArrayResponse<SeasonCategory>

    /**
     * Each profile arrives as an untyped map, so field types depend on the converter and callers
     * must cast values themselves.
     */
    @GET("/v2.3/teams/{teamId}/profiles/")
    suspend fun getAllProfileFields(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): List<Map<String, Any>>

    /**
     * Returns the single profile's fields as one untyped map, keyed the same way as the entries of
     * getAllProfileFields.
     */
    @GET("/v2.3/teams/{teamId}/profiles/{profileId}/")
    suspend fun getProfileFieldsById(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int
    ): Map<String, Any>

}
