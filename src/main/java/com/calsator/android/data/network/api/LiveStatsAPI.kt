/*
 * Declares the Retrofit endpoints for a team event's live stats: reading the available actions and
 * the timeline, marking the game's start and end, saving settings, adding or deleting timeline
 * entries, and deleting the whole live stats. Each method only builds a Call, and nothing is sent
 * until the caller executes or enqueues it. The headers, team id and event id default to values
 * read from NetworkManager, UserDataManager and EventManager at each call, so those must already
 * point at the intended team and event when a method is called.
 */
package com.calsator.android.data.network.api

import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.LiveStatsAPIObject
import com.calsator.android.data.ws.model.LiveStatsActionResponse
import com.calsator.android.data.ws.model.LiveStatsTimeLineConfig
import com.calsator.android.data.ws.model.LiveStatsTimeLineResponse
import com.calsator.android.event.EventManager
import com.calsator.android.manager.UserDataManager
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Every path is relative and has no leading slash, so Retrofit appends it to the base URL's path.
 * The path ids are bound through Kotlin default arguments, so a caller that omits them targets the
 * team and event current when the method is called, not when the Call later runs. In methods whose
 * last parameter has no default, such as the timeline event id or a request body, that argument
 * must be passed by name unless every earlier argument is given. postLiveStatsAction returns the
 * same response type as the full timeline fetch, while start, end, settings and the deletes return
 * no body.
 */
interface LiveStatsAPI {
    /**
     * Get list of live stats action available
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/live-stats/actions/")
    fun getLiveStatsActions(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventManager.eventId
    ): Call<LiveStatsActionResponse>

    /**
     * Get entire timeline
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/live-stats/events/")
    fun getLiveStatsTimeline(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventManager.eventId
    ): Call<LiveStatsTimeLineResponse>

    /**
     * Tell backend game is started
     */
    @POST("v2.1/teams/{teamId}/events/{eventId}/live-stats/start/")
    fun postLiveStatsStartOfGame(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventManager.eventId
    ): Call<Void>

    /**
     * Tell backend game is finished
     */
    @POST("v2.1/teams/{teamId}/events/{eventId}/live-stats/end/")
    fun postLiveStatsEndOfGame(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventManager.eventId
    ): Call<Void>

    /**
     * Delete entire Live Stats
     */
    @DELETE("v2.1/teams/{teamId}/events/{eventId}/live-stats/")
    fun deleteLiveStats(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventManager.eventId
    ): Call<Void>

    /**
     * Delete a timeline event
     */
    @DELETE("v2.1/teams/{teamId}/events/{eventId}/live-stats/events/{timelineEventId}/")
    fun deleteLiveStatsEvent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventManager.eventId,
        @Path("timelineEventId") timelineEventId: Int
    ): Call<Void>

    /**
     * Upsert time line settings
     */
    @PUT("v2.1/teams/{teamId}/events/{eventId}/live-stats/")
    fun postLiveStatsSettings(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventManager.eventId,
        @Body config: LiveStatsTimeLineConfig
    ): Call<Void>

    /**
     * add an event to the timeline
     */
    @POST("v2.1/teams/{teamId}/events/{eventId}/live-stats/events/")
    fun postLiveStatsAction(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventManager.eventId,
        @Body apiObject: LiveStatsAPIObject
    ): Call<LiveStatsTimeLineResponse>
}
