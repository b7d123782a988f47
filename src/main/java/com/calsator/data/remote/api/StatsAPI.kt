/*
 * Declares the Retrofit endpoints for team rankings, season stats, the championship calendar and
 * per-event player and opponent stats. Most path values default to the current team from
 * UserDataManager. On event routes, eventId also defaults to the shared
 * EventRepositoryImpl.eventId, so a caller that omits it depends on that value being set before
 * the call. GET methods return response DTOs, and the two PUT methods send a body and return Unit.
 */
package com.calsator.data.remote.api

import com.calsator.data.remote.dtos.responses.ChampionshipCalendarResponse
import com.calsator.data.remote.dtos.responses.OpponentStatsResponse
import com.calsator.data.remote.dtos.responses.PlayerStatsResponse
import com.calsator.data.remote.dtos.responses.SeasonPlayerStatsResponse
import com.calsator.data.remote.dtos.responses.SeasonTeamRanking
import com.calsator.data.remote.dtos.responses.TeamStatsResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.EventRepositoryImpl
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.repositories.stats.EventPlayerStatRequest
import com.calsator.ui.features.event.edition.opponent.EditOpponentStatsViewModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface StatsAPI {
    /**
     * categoryId has no default and follows the defaulted teamId, so callers must pass it by name.
     */
    @GET("v2.1/teams/{teamId}/stats/{categoryId}/rankings/")
    suspend fun getRanking(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
        @Path("categoryId") categoryId: Int
    ): SeasonTeamRanking

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segments in the base URL, unlike the relative routes such as getRanking. seasonId is a
     * String here, while the category routes take an Int.
     */
    @GET("/v2.1/teams/{teamId}/stats/{seasonId}/global/")
    suspend fun getTeamStats(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
        @Path("seasonId") seasonId: String
    ): TeamStatsResponse

    /**
     * This is the only route on the v2.2 prefix, and like getTeamStats it is resolved from the
     * host root.
     */
    @GET("/v2.2/teams/{teamId}/categories/{categoryId}/category-matches/")
    suspend fun getChampionshipCalendar(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
        @Path("categoryId") categoryId: Int
    ): ChampionshipCalendarResponse

    /**
     * This returns the same PlayerStatsResponse type as getPlayerStats, but the path adds a
     * trailing ranking/ segment.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/stats/players/ranking/")
    suspend fun getEventStats(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId
    ): PlayerStatsResponse

    @GET("v2.1/teams/{teamId}/events/{eventId}/stats/players/")
    suspend fun getPlayerStats(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId
    ): PlayerStatsResponse

    /**
     * This has the same verb, path, defaults and return type as getPlayerStats, so both methods
     * issue an identical request.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/stats/players/")
    suspend fun getPlayerStatsAsync(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId
    ): PlayerStatsResponse

    /**
     * This writes to the same path that getPlayerStats reads. Because eventId defaults to
     * EventRepositoryImpl.eventId, an omitted argument sends the body to whichever event that
     * shared field holds at call time.
     */
    @PUT("v2.1/teams/{teamId}/events/{eventId}/stats/players/")
    suspend fun setPlayerStats(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Body body: EventPlayerStatRequest
    )

    @GET("v2.1/teams/{teamId}/events/{eventId}/stats/opponents/")
    suspend fun getOpponentStats(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId
    ): OpponentStatsResponse

    /**
     * The body type is EditOpponentStatsViewModel.Request, so any change to that class's fields
     * changes the JSON this PUT sends.
     */
    @PUT("v2.1/teams/{teamId}/events/{eventId}/stats/opponents/")
    suspend fun setStatOpponents(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Body body: EditOpponentStatsViewModel.Request
    )

    /**
     * season fills the path and group is appended as ?group=. Both are required Strings, and
     * Retrofit URL-encodes each one.
     */
    @GET("v2.1/teams/{teamId}/stats/{season}/players/")
    suspend fun getSpecificPlayerStats(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
        @Path("season") season: String,
        @Query("group") group: String
    ): SeasonPlayerStatsResponse

}
