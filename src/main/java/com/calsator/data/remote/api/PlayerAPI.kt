/*
 * Declares the Retrofit endpoints for the signed-in account and for a team's player profiles,
 * parents, unavailabilities and reminders. Every method is a suspend function, so Retrofit either
 * returns the decoded body or throws on a failed response, and methods with no return type only
 * wait for completion. Each method's header map defaults to NetworkManager.getRequestHeaders(),
 * with withTeamId = false for the me endpoints. Team-scoped paths default teamId to
 * UserDataManager.getCurrentTeamId(). Kotlin evaluates these defaults on every call, so headers
 * and team id are read when each request is made, not when the interface is created.
 */
package com.calsator.data.remote.api

import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.data.remote.dtos.responses.ProfileResponse
import com.calsator.data.remote.dtos.responses.ReferralResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.MemberToInvite
import com.calsator.domain.models.PlayerUnavailability
import com.calsator.domain.models.PlayerUnavailabilityBody
import com.calsator.domain.models.Profile
import com.calsator.domain.models.ReminderInformation
import com.calsator.domain.models.players.Player
import com.calsator.ui.features.player.dialogs.editmember.RemindPlayerObject
import com.calsator.ui.features.player.list.dialogs.multiplereminder.MultipleReminderObject
import okhttp3.MultipartBody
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

/*
 *   Interface for Retrofit.
 */
interface PlayerAPI {

    //====================================================================
    // Region GET
    //====================================================================

    @GET("v2.1/me/")
    suspend fun getMe(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(withTeamId = false)): Profile

    /**
     * Same path, default headers and return type as getMe; nothing in the declaration makes it
     * behave differently, since both are suspend functions awaited by the caller.
     */
    @GET("v2.1/me/")
    suspend fun getMeAsync(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(withTeamId = false)): Profile

    /**
     * profileId has no default and follows defaulted parameters, so callers must pass it by name
     * unless they also supply headers and teamId.
     */
    @GET("v2.1/teams/{teamId}/profiles/{profileId}/stats/")
    suspend fun getProfileStats(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                                @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                                @Path("profileId") profileId: Int): ProfileResponse

    /**
     * The list comes back wrapped in ArrayResponse rather than as a bare list, so callers unwrap
     * it; create, update and delete below use this same collection path.
     */
    @GET("v2.1/teams/{teamId}/profiles/{profileId}/unavailabilities/")
    suspend fun getUnavailabilities(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                                    @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                                    @Path("profileId") profileId: Int): ArrayResponse<PlayerUnavailability>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped; like the other me endpoints it is sent without the team header.
     */
    @GET("/v2.2/me/referrer")
    suspend fun getReferral(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(withTeamId = false)): ReferralResponse

    /**
     * Reads team-wide reminder information from the same path that sendMultipleReminder posts to;
     * only the HTTP method tells the two calls apart.
     */
    @GET("/v2.2/teams/{teamId}/profiles/reminders/")
    suspend fun getReminderInformation(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                                       @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId()): ReminderInformation


    //====================================================================
    // Region POST
    //====================================================================

    @FormUrlEncoded
    @POST("v2.1/teams/{teamId}/profiles/{profileId}/parents/")
    suspend fun createParent(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                             @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                             @Path("profileId") profileId: Int,
                             @Field("role") role: String,
                             @Field("email") email: String,
                             @Field("first_name") firstName: String,
                             @Field("last_name") lastName: String,
                             @Field("phone_number") phoneNumber: String): Player

    /**
     * The PlayerUnavailabilityBody goes out as the request body and the created
     * PlayerUnavailability is decoded from the response; updateUnavailability reuses the same body
     * type.
     */
    @POST("v2.1/teams/{teamId}/profiles/{profileId}/unavailabilities/")
    suspend fun createUnavailability(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                                     @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                                     @Path("profileId") profileId: Int,
                                     @Body unavailability: PlayerUnavailabilityBody): PlayerUnavailability

    /**
     * Returns Unit, so only a failure surfaces, as an exception; this path starts with a slash
     * while unSpamPlayer's does not, so the two resolve differently if the base URL carries a
     * path.
     */
    @POST("/v2.1/teams/{teamId}/profiles/{profileId}/parents/{parentId}/unspam/")
    suspend fun unSpamParent(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                             @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                             @Path("profileId") profileId: Int,
                             @Path("parentId") parentId: Int)

    /**
     * Player-level counterpart of unSpamParent: same verb and suffix, no parentId, and a path
     * relative to the base URL.
     */
    @POST("v2.1/teams/{teamId}/profiles/{profileId}/unspam/")
    suspend fun unSpamPlayer(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                             @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                             @Path("profileId") profileId: Int)

    // Reminder
    @POST("/v2.2/teams/{teamId}/profiles/{profileId}/reminder/")
    suspend fun remindPlayer(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                             @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                             @Path("profileId") profileId: Int,
                             @Body body: RemindPlayerObject)

    /**
     * Sends one MultipleReminderObject for the whole team rather than one call per profile; no
     * profileId appears in the path.
     */
    @POST("/v2.2/teams/{teamId}/profiles/reminders/")
    suspend fun sendMultipleReminder(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                                     @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                                     @Body body: MultipleReminderObject)

    /**
     * The whole list goes as a single request body to the team's profiles collection, and no
     * response body is read.
     */
    @POST("v2.1/teams/{teamId}/profiles/")
    suspend fun invitePlayers(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                              @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                              @Body players: List<MemberToInvite>)


    //====================================================================
    // Region PUT
    //====================================================================

    @PUT("v2.1/me/")
    suspend fun updateAccount(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(withTeamId = false),
                              @Body fields: Map<String, String>): Profile

    @Multipart
    @PUT("v2.1/me/")
    suspend fun updateAccountAvatar(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(withTeamId = false),
                                    @Part avatar: MultipartBody.Part)

    /**
     * Same request shape as updateAccount, a string map sent as the body of PUT me; only the
     * method name differs.
     */
    @PUT("v2.1/me/")
    suspend fun updateEmail(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(withTeamId = false),
                            @Body fields: Map<String, String>): Profile

    /**
     * Same endpoint, but the map holds Boolean values, so they are serialized as booleans rather
     * than strings.
     */
    @PUT("v2.1/me/")
    suspend fun updateGoodDealPreferences(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(withTeamId = false),
                            @Body fields: Map<String, Boolean>): Profile

    @FormUrlEncoded
    @PUT("v2.1/teams/{teamId}/profiles/{profileId}/parents/{parentId}/")
    suspend fun updateParent(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                             @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                             @Path("profileId") profileId: Int,
                             @Path("parentId") parentId: Int,
                             @Field("role") role: String,
                             @Field("email") email: String,
                             @Field("first_name") firstName: String,
                             @Field("last_name") lastName: String,
                             @Field("phone_number") phoneNumber: String): Player

    /**
     * Same path shape as updateParent, but under v2.2 and with a RemindPlayerObject body instead
     * of form fields; the version prefix and the body are what separate the two calls.
     */
    @PUT("v2.2/teams/{teamId}/profiles/{profileId}/parents/{parentId}/")
    suspend fun remindParent(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                             @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                             @Path("profileId") profileId: Int,
                             @Path("parentId") parentId: Int,
                             @Body body: RemindPlayerObject)

    /**
     * Multipart PUT to a single profile; as with updateAccountAvatar, the part's name and content
     * type come from the MultipartBody.Part the caller builds.
     */
    @Multipart
    @PUT("v2.1/teams/{teamId}/profiles/{profileId}/")
    suspend fun updateProfilePicture(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                                     @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                                     @Path("profileId") profileId: Int,
                                     @Part image: MultipartBody.Part)

    /**
     * Needs both profileId and unavailabilityId in the path and returns the updated entry decoded
     * from the response.
     */
    @PUT("v2.1/teams/{teamId}/profiles/{profileId}/unavailabilities/{unavailabilityId}/")
    suspend fun updateUnavailability(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                                     @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                                     @Path("profileId") profileId: Int,
                                     @Path("unavailabilityId") unavailabilityId: Int,
                                     @Body unavailability: PlayerUnavailabilityBody): PlayerUnavailability

    //====================================================================
    // Region DELETE
    //====================================================================

    @DELETE("v2.1/teams/{teamId}/profiles/{profileId}/parents/{parentId}/")
    suspend fun deleteParent(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                             @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                             @Path("profileId") profileId: Int,
                             @Path("parentId") parentId: Int)

    @DELETE("v2.1/teams/{teamId}/profiles/{profileId}/")
    suspend fun deletePlayer(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                             @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                             @Path("profileId") profileId: Int,
                             @Query("full_delete") fullDelete: Int?): Player

    /**
     * Removes one entry from the collection that getUnavailabilities reads; the path needs teamId,
     * profileId and unavailabilityId, and nothing is returned.
     */
    @DELETE("v2.1/teams/{teamId}/profiles/{profileId}/unavailabilities/{unavailabilityId}/")
    suspend fun deleteUnavailability(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
                                     @Path("teamId") teamId: Int = UserDataManager.getCurrentTeamId(),
                                     @Path("profileId") profileId: Int,
                                     @Path("unavailabilityId") unavailabilityId: Int)


}
