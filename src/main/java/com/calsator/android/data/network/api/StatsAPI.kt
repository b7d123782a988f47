/*
 * Declares the Retrofit endpoints for per-event player and opponent statistics, season statistics,
 * rankings and the championship calendar. Every method defaults teamId to
 * UserDataManager.currentTeamId, and the per-event ones default eventId to EventManager.eventId.
 * These defaults are read when the method is called, so both must hold the intended team and event
 * before a Call is built, unless explicit values are passed. For players and for opponents, a GET
 * and a PUT share the same event path and differ only in HTTP method. Each PUT carries a request
 * body and returns a StatResponse, and every Call must be executed or enqueued by the caller.
 */
package com.calsator.android.data.network.api

import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.request.OpponentStatRequest
import com.calsator.android.data.ws.request.PlayerStatRequest
import com.calsator.android.data.ws.response.ChampionshipCalendarResponse
import com.calsator.android.data.ws.response.OpponentStatsResponse
import com.calsator.android.data.ws.response.PlayerStatsResponse
import com.calsator.android.data.ws.response.SeasonPlayerStatsResponse
import com.calsator.android.data.ws.response.SeasonTeamRanking
import com.calsator.android.data.ws.response.StatResponse
import com.calsator.android.data.ws.response.TeamStatsResponse
import com.calsator.android.event.EventManager
import com.calsator.android.manager.UserDataManager
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface StatsAPI {

    /**
     * Shares its path with setStatPlayers; only the HTTP method differs.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/stats/players/")
    fun getPlayerStats(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId
    ): Call<PlayerStatsResponse>

    /**
     * Uses the ranking sub-path but decodes into the same PlayerStatsResponse type as
     * getPlayerStats.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/stats/players/ranking/")
    fun getEventStats(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId
    ): Call<PlayerStatsResponse>

    /**
     * championshipId is a String placed in the {season} segment, and stat is sent as the group
     * query parameter.
     */
    @GET("v2.1/teams/{teamId}/stats/{season}/players/")
    fun getSpecificPlayerStats(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("season") championshipId: String,
            @Query("group") stat: String
    ): Call<SeasonPlayerStatsResponse>

    /**
     * The PlayerStatRequest body is serialized by Retrofit's configured converter; both ids
     * default to the current team and event unless passed.
     */
    @PUT("v2.1/teams/{teamId}/events/{eventId}/stats/players/")
    fun setStatPlayers(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Body body: PlayerStatRequest
    ): Call<StatResponse>

    /**
     * Shares its path with setStatOpponents; only the HTTP method differs.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/stats/opponents/")
    fun getOpponentStats(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId
    ): Call<OpponentStatsResponse>

    /**
     * PUT on the same path getOpponentStats uses, with an OpponentStatRequest as the body.
     */
    @PUT("v2.1/teams/{teamId}/events/{eventId}/stats/opponents/")
    fun setStatOpponents(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("eventId") eventId: Int = EventManager.eventId,
            @Body body: OpponentStatRequest
    ): Call<StatResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path the
     * base URL carries, unlike the relative paths above; the season id here is a String.
     */
    @GET("/v2.1/teams/{teamId}/stats/{seasonId}/global/")
    fun getTeamStats(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("seasonId") championshipId: String
    ): Call<TeamStatsResponse>

    /**
     * Also rooted at the host and on v2.2 rather than v2.1; here championshipId is an Int filling
     * {categoryId}.
     */
    @GET("/v2.2/teams/{teamId}/categories/{categoryId}/category-matches/")
    fun getChampionshipCalendar(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Path("categoryId") championshipId: Int
    ): Call<ChampionshipCalendarResponse>

    /**
     * championshipId fills the {categoryId} segment under the stats path as an Int, whereas
     * getTeamStats takes its season id as a String.
     */
    @GET("v2.1/teams/{teamId}/stats/{categoryId}/rankings/")
    fun getRanking(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("categoryId") championshipId: Int
    ): Call<SeasonTeamRanking>

}
