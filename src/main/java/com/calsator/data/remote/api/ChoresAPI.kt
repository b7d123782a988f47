/*
 * Declares Retrofit endpoints for a team's chore catalogue (list, create, edit, delete) and for
 * chores on one event (list, assign, unassign). When callers omit them, the headers, team id and
 * event id default to values read from shared objects at call time. UserDataManager.currentTeamId
 * and EventRepositoryImpl.eventId must therefore hold the intended values first. Write calls send
 * their fields as a form-encoded body.
 */
package com.calsator.data.remote.api

import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.EventRepositoryImpl
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.APIChoreContainer
import com.calsator.domain.models.Chore
import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Field
import retrofit2.http.Path

interface ChoresAPI {

    @GET("v2.1/teams/{teamId}/chores/")
    suspend fun getTeamChores(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): ArrayResponse<Chore>

    /**
     * Returns the created Chore as parsed from the response body.
     */
    @POST("v2.1/teams/{teamId}/chores/")
    @FormUrlEncoded
    suspend fun createTeamChore(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Field("name") name: String,
        @Field("icon_name") iconName: String
    ): Chore

    /**
     * Both name and icon_name are required, so renaming a chore still means passing its current
     * icon.
     */
    @PUT("v2.1/teams/{teamId}/chores/{choreId}/")
    @FormUrlEncoded
    suspend fun updateTeamChore(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("choreId") choreId: Int,
        @Field("name") name: String,
        @Field("icon_name") iconName: String
    ): Chore

    @DELETE("v2.1/teams/{teamId}/chores/{choreId}/")
    suspend fun deleteTeamChore(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("choreId") choreId: Int
    )

    /**
     * The view_mode=chores query is fixed in the path, so every call requests that view, and the
     * items come back as APIChoreContainer rather than Chore.
     */
    @GET("v2.1/teams/{teamId}/events/{eventId}/chores/?view_mode=chores")
    suspend fun getEventChores(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId
    ): ArrayResponse<APIChoreContainer>

    /**
     * Retrofit sends each array element as its own profiles field, so profiles 3 and 7 become
     * profiles=3&profiles=7 next to chore_id.
     */
    @POST("v2.1/teams/{teamId}/events/{eventId}/chores/")
    @FormUrlEncoded
    suspend fun assignChore(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Field("chore_id") choreId: Int,
        @Field("profiles") profileId: IntArray
    )

    /**
     * The path takes one profile and one chore, so removing several assignees means one call for
     * each.
     */
    @DELETE("v2.1/teams/{teamId}/events/{eventId}/chores/{profileId}/{choreId}/")
    suspend fun unassignChore(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("eventId") eventId: Int = EventRepositoryImpl.eventId,
        @Path("profileId") profileId: Int,
        @Path("choreId") choreId: Int
    )

}
