/*
 * Declares the Retrofit endpoints that drive live statistics for one team event: reading actions
 * and the timeline, changing settings, starting and ending the game, posting and deleting timeline
 * entries, and removing all live stats. Every call fills its headers, team id and event id from
 * defaults that are read at call time, so callers usually pass only a body or a timeline entry id.
 */
package com.calsator.data.remote.api

import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.EventRepositoryImpl
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.LiveStatsAPIObject
import com.calsator.domain.models.LiveStatsActionResponse
import com.calsator.domain.models.LiveStatsTimeLineConfig
import com.calsator.domain.models.LiveStatsTimeLineResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Each method is a suspend function, so a non-2xx response makes Retrofit throw an HttpException
 * instead of returning a value.
 */
interface LiveStatsAPI {
    /**
     * Default arguments are evaluated on each call, so the URL uses whatever team and event ids
     * are current at that moment. To target another event, pass both ids explicitly.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/live-stats/actions/")
    suspend fun getLiveStatsActions(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
    ): LiveStatsActionResponse

    /**
     * Shares the events/ path with postLiveStatsAction, which posts to it and gets back the same
     * response type.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/live-stats/events/")
    suspend fun getLiveStatsTimeline(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
    ): LiveStatsTimeLineResponse

    /**
     * Despite the post prefix, this sends a PUT to the live-stats root with the config as the
     * body, and returns nothing.
     */
    @PUT("v2.1/teams/{teamId}/events/{eventId}/live-stats/")
    suspend fun postLiveStatsSettings(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Body config: LiveStatsTimeLineConfig,
    )

    /**
     * Has no body, and the reply is discarded because the return type is Unit.
     */
    @POST("v2.1/teams/{teamId}/events/{eventId}/live-stats/start/")
    suspend fun postLiveStatsStartOfGame(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
    )

    /**
     * The created entry comes back as a LiveStatsTimeLineResponse, the same type the timeline GET
     * returns.
     */
    @POST("v2.1/teams/{teamId}/events/{eventId}/live-stats/events/")
    suspend fun postLiveStatsAction(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Body body: LiveStatsAPIObject,
    ): LiveStatsTimeLineResponse

    /**
     * Targets the live-stats root, the same path as the settings PUT, rather than a single
     * timeline entry.
     */
    @DELETE("v2.1/teams/{teamId}/events/{eventId}/live-stats/")
    suspend fun deleteLiveStats(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
    )

    /**
     * timelineEventId has no default and must be supplied; for example team 3, event 40, entry 7
     * gives v2.1/teams/3/events/40/live-stats/events/7/.
     */
    @DELETE("v2.1/teams/{teamId}/events/{eventId}/live-stats/events/{timelineEventId}/")
    suspend fun deleteLiveStatsEvent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Path("timelineEventId") timelineEventId: Int,
    )

    /**
     * Mirrors postLiveStatsStartOfGame on the end/ path.
     */
    @POST("v2.1/teams/{teamId}/events/{eventId}/live-stats/end/")
    suspend fun postLiveStatsEndOfGame(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
    )

}
