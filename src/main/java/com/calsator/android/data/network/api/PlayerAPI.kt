/*
 * Declares the Retrofit endpoints for the signed-in account and for one team's player profiles,
 * covering parents, unavailabilities, reminders, spam release and the profile picture. Each method
 * only builds a Call, which the caller must execute or enqueue. Most methods take their headers
 * from NetworkManager.getRequestHeaders() and their team from UserDataManager.currentTeamId by
 * default, so a call normally targets whichever team is current when it is built. Methods
 * returning Call<Void> carry no parsed body, so their success rests on the HTTP status alone.
 */
package com.calsator.android.data.network.api

import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Member
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.PlayerUnavailability
import com.calsator.android.data.ws.model.PlayerUnavailabilityAPI
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.data.ws.model.ReminderInformation
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.data.ws.response.PlayersResponse
import com.calsator.android.data.ws.response.PlayersSortedResponse
import com.calsator.android.data.ws.response.ProfileResponse
import com.calsator.android.data.ws.response.ReferralResponse
import com.calsator.android.dialog.EditPlayerDialog
import com.calsator.android.manager.UserDataManager
import com.calsator.android.player.list.MultipleReminderDialog
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Kotlin evaluates default arguments on every call, so the headers and team id are read fresh each
 * time; passing teamId explicitly overrides the current team for that request only.
 */
interface PlayerAPI {
    /**
     * The account endpoints here and below build headers with impersonatedAllowed = false, whereas
     * the team endpoints take getRequestHeaders() with its own default.
     */
    @GET("v2.1/me/")
    fun getMe(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(impersonatedAllowed = false)): Call<Profile>

    /**
     * The query string is fixed in the path, so every call asks for the extended, role-grouped
     * view with no way to change it per call.
     */
    @GET("v2.1/teams/{teamId}/profiles/?extended=1&view_mode=roles")
    fun getPlayersSortedExtended(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): Call<PlayersSortedResponse>

    /**
     * playerId is the profile id placed in the path; the extended=1 flag is fixed as it is for the
     * sorted list.
     */
    @GET("v2.1/teams/{teamId}/profiles/{playerId}/?extended=1")
    fun getPlayerExtended(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("playerId") playerId: Int
    ): Call<Player>

    /**
     * Returns a ProfileResponse rather than a Player, even though the path is nested under the
     * same profile.
     */
    @GET("v2.1/teams/{teamId}/profiles/{profileId}/stats/")
    fun getProfileStats(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int
    ): Call<ProfileResponse>

    /**
     * The whole member list goes in one JSON body, so several players are invited in a single
     * request.
     */
    @POST("v2.1/teams/{teamId}/profiles/")
    fun invitePlayers(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Body members: List<Member>
    ): Call<PlayersResponse>

    /**
     * The path segment is named playerId while the Kotlin parameter is profileId; the string map
     * is serialised as the body of a PUT on the profile resource that updateProfilePicture also
     * targets.
     */
    @PUT("v2.1/teams/{teamId}/profiles/{playerId}/")
    fun updateHealthCheckStatus(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("playerId") profileId: Int,
        @Body body: Map<String, String>
    ): Call<Void>

    /**
     * Retrofit omits a query parameter whose value is null, so passing null sends no full_delete
     * at all, while a number sends full_delete with that value.
     */
    @DELETE("v2.1/teams/{teamId}/profiles/{profileId}/")
    fun deletePlayer(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int,
        @Query("full_delete") force: Int?
    ): Call<Player>

    /**
     * Form-encoded, so each field is sent as a name=value pair; an empty string still sends the
     * field, only with an empty value.
     */
    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/profiles/{profileId}/parents/")
    fun createParent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int,
        @Field("role") role: String,
        @Field("email") email: String,
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("phone_number") phoneNumber: String
    ): Call<Player>

    /**
     * Removes one parent link identified by both the profile and the parent id.
     */
    @DELETE("v2.1/teams/{teamId}/profiles/{profileId}/parents/{parentId}/")
    fun deleteParent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int,
        @Path("parentId") parentId: Int
    ): Call<Void>

    /**
     * Takes the same form fields as createParent but targets an existing parent id with PUT.
     */
    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/profiles/{profileId}/parents/{parentId}/")
    fun updateParent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int,
        @Path("parentId") parentId: Int,
        @Field("role") role: String,
        @Field("email") email: String,
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("phone_number") phoneNumber: String
    ): Call<Player>

    /**
     * Posts with no body; the action is carried entirely by the unspam path.
     */
    @POST("v2.1/teams/{teamId}/profiles/{profileId}/unspam/")
    fun unSpamPlayer(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") playerId: Int
    ): Call<Void>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike paths written without it.
     */
    @POST("/v2.1/teams/{teamId}/profiles/{profileId}/parents/{parentId}/unspam/")
    fun unspamParent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") playerId: Int,
        @Path("parentId") parentId: Int
    ): Call<Void>

    /**
     * The list comes wrapped in ArrayResponse rather than as a bare list.
     */
    @GET("v2.1/teams/{teamId}/profiles/{profileId}/unavailabilities/")
    fun getUnavailabilities(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int
    ): Call<ArrayResponse<PlayerUnavailability>>

    /**
     * PlayerUnavailabilityAPI is the request shape, while PlayerUnavailability is what the server
     * returns.
     */
    @POST("v2.1/teams/{teamId}/profiles/{profileId}/unavailabilities/")
    fun createUnavailability(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int,
        @Body body: PlayerUnavailabilityAPI
    ): Call<PlayerUnavailability>

    /**
     * Sends the same request shape as createUnavailability, with the record chosen by
     * unavailabilityId.
     */
    @PUT("v2.1/teams/{teamId}/profiles/{profileId}/unavailabilities/{unavailabilityId}/")
    fun updateUnavailability(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int,
        @Path("unavailabilityId") unavailabilityId: Int,
        @Body body: PlayerUnavailabilityAPI
    ): Call<PlayerUnavailability>

    /**
     * Deletes a single unavailability; the server's reply body is discarded.
     */
    @DELETE("v2.1/teams/{teamId}/profiles/{profileId}/unavailabilities/{unavailabilityId}/")
    fun deleteUnavailability(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int,
        @Path("unavailabilityId") unavailabilityId: Int
    ): Call<Void>

    /**
     * Uses the v2.2 API and a root-relative path, so it is resolved from the host rather than from
     * the base URL's path.
     */
    @POST("/v2.2/teams/{teamId}/profiles/{profileId}/reminder/")
    fun remindPlayer(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int,
        @Body remindPlayerObject: EditPlayerDialog.RemindPlayerObject
    ): Call<Void>

    /**
     * A PUT on the v2.2 parent resource carrying a reminder object, on the same path shape that
     * updateParent uses under v2.1.
     */
    @PUT("v2.2/teams/{teamId}/profiles/{profileId}/parents/{parentId}/")
    fun remindParent(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int,
        @Path("parentId") parentProfileId: Int,
        @Body remindPlayerObject: EditPlayerDialog.RemindPlayerObject
    ): Call<Void>

    /**
     * One request carries the reminder for several profiles at once, built by
     * MultipleReminderDialog.
     */
    @POST("/v2.2/teams/{teamId}/profiles/reminders/")
    fun sendMultipleReminder(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Body body: MultipleReminderDialog.MultipleReminderObject
    ): Call<Void>

    /**
     * Reads the reminder information for the whole team, with no profile id in the path.
     */
    @GET("/v2.2/teams/{teamId}/profiles/reminders/")
    fun getReminderInformation(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): Call<ReminderInformation>

    /**
     * Shares the v2.1/me/ path with getMe but sends a PUT whose map keys become JSON boolean
     * fields.
     */
    @PUT("v2.1/me/")
    fun updateGoodDealPreferences(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(impersonatedAllowed = false),
        @Body fields: Map<String, Boolean>
    ): Call<Profile>

    @Multipart
    @PUT("v2.1/teams/{teamId}/profiles/{profileId}/")
    fun updateProfilePicture(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("profileId") profileId: Int,
        @Part avatar: MultipartBody.Part
    ): Call<Void>

    /**
     * Root-relative v2.2 path, without the trailing slash the other paths end with.
     */
    @GET("/v2.2/me/referrer")
    fun getReferral(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(impersonatedAllowed = false)): Call<ReferralResponse>
}
