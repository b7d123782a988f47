/*
 * Declares the Retrofit HTTP calls for a team's chore list and for assigning chores to profiles on
 * an event. Each method only builds a Call, and nothing is sent until that Call is executed or
 * enqueued. Most arguments default to shared state: request headers from NetworkManager, the team
 * from UserDataManager.currentTeamId and the event from EventManager.eventId. These defaults are
 * read when the Kotlin method is called, so the caller must set the current team and event first.
 */
package com.calsator.android.data.network.api

import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.APIChoreContainer
import com.calsator.android.data.ws.model.Chore
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.event.EventManager
import com.calsator.android.manager.UserDataManager
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ChoresAPI {

    @GET("v2.1/teams/{teamId}/chores/")
    fun getTeamChores(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                      @Path("teamId") teamId: Int = UserDataManager.currentTeamId): Call<ArrayResponse<Chore>>

    /**
     * FormUrlEncoded is required for the Field parameters, so name and icon_name go in a form
     * body, not the URL.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/chores/")
    fun createTeamChore(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
                        @Field("name") name: String,
                        @Field("icon_name") iconName: String): Call<Chore>

    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/chores/{choreId}/")
    fun updateTeamChore(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
                        @Path("choreId") choreId: Int,
                        @Field("name") name: String,
                        @Field("icon_name") iconName: String): Call<Chore>

    /**
     * The Kotlin parameter teamChoreId fills the {choreId} path segment, and the response is
     * parsed as an ArrayResponse of Chore.
     */
    @DELETE("v2.1/teams/{teamId}/chores/{choreId}/")
    fun deleteTeamChore(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
                        @Path("choreId") teamChoreId: Int): Call<ArrayResponse<Chore>>

    /**
     * The fixed view_mode=chores query sits in the relative URL, so it is sent on every request
     * next to the two path ids.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/chores/?view_mode=chores")
    fun getEventChores(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                       @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
                       @Path("eventId") eventId: Int = EventManager.eventId): Call<ArrayResponse<APIChoreContainer>>

    /**
     * One assignment is identified by both the profile and the chore path segments; the Void
     * result means no response body is parsed.
     */
    @DELETE("v2.1/teams/{teamId}/events/{eventId}/chores/{profileId}/{choreId}/")
    fun unassignChore(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                      @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
                      @Path("eventId") eventId: Int = EventManager.eventId,
                      @Path("profileId") profileId: Int, @Path("choreId") choreId: Int): Call<Void>

    /**
     * Retrofit repeats an array Field once per element, so choreId 3 with profiles [4, 9] sends
     * chore_id=3&profiles=4&profiles=9, and an empty array sends no profiles field.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/events/{eventId}/chores/")
    fun assignChore(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                    @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
                    @Path("eventId") eventId: Int = EventManager.eventId,
                    @Field("chore_id") choreId: Int,
                    @Field("profiles") profileId: IntArray): Call<Void>
}
