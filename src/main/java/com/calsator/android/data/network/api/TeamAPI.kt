/*
 * Declares the Retrofit endpoints for a team's data: opponents, stadiums, season categories,
 * attendance and chore statistics, the team record and its logo, an origin survey, and joining a
 * team through a public token. Each method only builds a Call, and nothing is sent until the
 * caller executes or enqueues it. Headers default to NetworkManager.getRequestHeaders(). Every
 * teamId path parameter defaults to UserDataManager.currentTeamId. Both defaults are evaluated at
 * each call, so the current team must be set before relying on them; pass teamId explicitly to
 * target another team.
 */
package com.calsator.android.data.network.api

import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.data.ws.model.PublicTeamDetails
import com.calsator.android.data.ws.model.SeasonCategory
import com.calsator.android.data.ws.model.Stadium
import com.calsator.android.data.ws.model.Team
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.data.ws.response.AttendanceSynthesisEventsResponse
import com.calsator.android.data.ws.response.AttendanceSynthesisResponse
import com.calsator.android.data.ws.response.ChoresSynthesisResponse
import com.calsator.android.data.ws.response.TeamDataResponse
import com.calsator.android.data.ws.response.TeamsResponse
import com.calsator.android.manager.UserDataManager
import okhttp3.MultipartBody
import retrofit2.Call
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
 * Retrofit generates the implementation at runtime. Response bodies go through the converter the
 * Retrofit instance was built with, and Call<Void> discards any response body.
 */
interface TeamAPI {

    /**
     * opponentId follows defaulted parameters, so callers that keep the defaults must pass it by
     * name, for example deleteOpponent(opponentId = 5). The same holds for every later non-default
     * parameter in this interface.
     */
    @DELETE("v2.1/teams/{teamId}/opponents/{opponentId}/")
    fun deleteOpponent(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId, @Path("opponentId") opponentId: Int): Call<Void>

    /**
     * With a leading slash, Retrofit resolves "/v2.1/..." against the host root and drops any path
     * in the base URL. Paths without it, like the opponent ones, are appended to the base URL. The
     * two forms give the same URL only when the base URL has no path.
     */
    @GET("/v2.1/teams/{teamId}/stadiums/")
    fun getStadiums(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId): Call<ArrayResponse<Stadium>>

    /**
     * Hits the same URL as getChildrenNotInTeam. This one sends the id as team_id, the other as
     * exclude_team_id. Headers are built with impersonatedAllowed = false.
     */
    @GET("v2.1/me/children/")
    fun getChildrenInTeam(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(impersonatedAllowed = false), @Query("team_id") publicTeam: Int): Call<ArrayResponse<Profile>>

    /**
     * The body map is serialized by the converter. With Call<Void>, no updated opponent is
     * returned, so callers that need it must read it back.
     */
    @PUT("v2.1/teams/{teamId}/opponents/{opponentId}/")
    fun updateOpponent(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId, @Path("opponentId") opponentId: Int, @Body body: Map<String, String>): Call<Void>

    /**
     * This is the only endpoint here under the v2.2 prefix.
     */
    @GET("v2.2/teams/{teamId}/categories/")
    fun getSeasonCategories(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId): Call<ArrayResponse<SeasonCategory>>

    /**
     * It uses the same leading-slash form as the other stadium endpoints, so it resolves against
     * the host root.
     */
    @DELETE("/v2.1/teams/{teamId}/stadiums/{stadiumId}/")
    fun deleteStadium(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId, @Path("stadiumId") stadiumId: Int): Call<Void>

    /**
     * No created stadium is parsed from the response, because the result is Call<Void>.
     */
    @POST("/v2.1/teams/{teamId}/stadiums/")
    fun createStadium(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId, @Body fields: Map<String, String>): Call<Void>

    @GET("v2.1/me/children/")
    fun getChildrenNotInTeam(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(impersonatedAllowed = false), @Query("exclude_team_id") publicTeam: Int): Call<ArrayResponse<Profile>>

    /**
     * Both filters are query strings that default to "all". For example,
     * getChoresSynthesis(category = "3") on the current team sends ?categories=3&roles=all.
     */
    @GET("v2.1/teams/{teamId}/stats/chores/")
    fun getChoresSynthesis(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId, @Query("categories") category: String = "all", @Query("roles") role: String = "all"): Call<ChoresSynthesisResponse>

    /**
     * It shares its filters and defaults with getAttendanceSynthesis below. The two differ only in
     * path and response type.
     */
    @GET("v2.1/teams/{teamId}/stats/presences/events/")
    fun getAttendanceSynthesisByEvents(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId, @Query("categories") categoryID: String = "all", @Query("roles") role: String = "all"): Call<AttendanceSynthesisEventsResponse>

    @GET("v2.1/teams/{teamId}/stats/presences/summary/")
    fun getAttendanceSynthesis(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId, @Query("categories") categoryID: String = "all", @Query("roles") role: String = "all"): Call<AttendanceSynthesisResponse>

    @PUT("/v2.1/teams/{teamId}/stadiums/{stadiumId}/")
    fun updateStadium(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId, @Path("stadiumId") stadiumId: Int, @Body fields: Map<String, String>): Call<Void>

    /**
     * The response is parsed as an ArrayResponse of Opponent for the given team.
     */
    @GET("v2.1/teams/{teamId}/opponents/")
    fun getOpponents(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId): Call<ArrayResponse<Opponent>>


    /**
     * The body is a HashMap<String, Any?>, so values of mixed types and nulls are handed to the
     * converter as they are. The response is parsed as a Team.
     */
    @PUT("v2.1/teams/{teamId}/")
    fun updateTeam(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId, @Body body: HashMap<String, Any?>): Call<Team>

    // DELETE carrying a form body, which @DELETE does not allow
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "v2.1/teams/{teamId}/", hasBody = true)
    fun deleteTeam(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId, @Field("reason") slug: String, @Field("description") reason: String): Call<Void>

    /**
     * The JSON body map is handled the same way as in updateOpponent, and no created opponent is
     * parsed back.
     */
    @POST("v2.1/teams/{teamId}/opponents/")
    fun createOpponent(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId, @Body body: Map<String, String>): Call<Void>

    @Multipart
    @PUT("v2.1/teams/{teamId}/logo/")
    fun updateTeamLogo(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId, @Part logo: MultipartBody.Part): Call<Void>

    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/surveys/origin/")
    fun sendOriginSurvey(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId, @Field("origin") origin: String, @Field("tracker_code") code: String): Call<Void>

    @GET("v2.1/teams/{teamId}/")
    fun getTeam(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Path("teamId") teamId: Int = UserDataManager.currentTeamId): Call<Team>

    /**
     * The team is addressed by a public token instead of an id. joinTeam POSTs to this same URL.
     */
    @GET("v2.1/public/teams/{token}/")
    fun getPublicTeamDetails(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(impersonatedAllowed = false), @Path("token") token: String): Call<PublicTeamDetails>

    /**
     * Headers come from getRequestHeaders with two positional false arguments. The path has no
     * team id.
     */
    @GET("v2.1/teams/data/")
    fun getTeamsData(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(false, false)): Call<TeamDataResponse>

    /**
     * It takes no team id and builds headers with impersonatedAllowed = false.
     */
    @GET("v2.1/me/teams/")
    fun getTeams(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(impersonatedAllowed = false)): Call<TeamsResponse>

    @FormUrlEncoded
    @POST("v2.1/teams/")
    fun createTeam(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(), @Field("name") name: String, @Field("sport_slug_name") sport: String?, @Field("gender") gender: String?, @Field("practice_level") level: String?, @Field("team_group_type") teamType: String?, @Field("age_range") age: String?, @Field("sport_format") format: String?, @Field("address") address: String?, @Field("source") source: String?, @Field("subsource") subSource: String?): Call<Team>

    /**
     * It carries no body, and the token in the path is the only input.
     */
    @POST("v2.1/public/teams/{token}/")
    fun joinTeam(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(impersonatedAllowed = false), @Path("token") token: String): Call<Void>

    @FormUrlEncoded
    @POST("v2.1/public/teams/{token}/parent/")
    fun joinTeamAsParent(@HeaderMap headers: MutableMap<String, String> = NetworkManager.getRequestHeaders(impersonatedAllowed = false), @Path("token") token: String, @Field("first_name") firstName: String, @Field("last_name") lastName: String, @Field("children_ids") childrenIds: List<Int>, @Field("role") role: String): Call<Void>
}
