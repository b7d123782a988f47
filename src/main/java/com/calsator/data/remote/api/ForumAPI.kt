/*
 * Declares the Retrofit endpoints for team message threads: listing and paging the inbox,
 * creating, renaming, muting, acknowledging, leaving and deleting threads, managing participants,
 * and reading, posting, editing and deleting messages. Most methods take their auth headers, team
 * id and thread id from default arguments, so callers usually pass only the payload. Kotlin
 * computes those defaults in the caller on each call, from NetworkManager,
 * UserDataManager.currentTeamId and ThreadContainer.threadId. ThreadContainer.threadId must
 * therefore name the intended thread before any thread-scoped call that relies on the default.
 * Suspend methods throw on non-2xx responses, and Unit-returning ones discard the body.
 */
package com.calsator.data.remote.api

import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.data.remote.dtos.responses.InboxResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.ThreadDetails
import com.calsator.domain.models.ThreadMessage
import com.calsator.domain.models.ThreadMessageList
import com.calsator.domain.models.players.Player
import com.calsator.ui.features.forum.creation.ThreadParticipantActivity
import com.calsator.ui.features.forum.thread.ThreadContainer
import okhttp3.MultipartBody
import okhttp3.RequestBody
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
import retrofit2.http.Url

interface ForumAPI {

    /**
     * Fetches the first inbox page for the current team; later pages go through getInboxPage.
     */
    @GET("v2.2/teams/{teamId}/threads/")
    suspend fun getInbox(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): InboxResponse

    /**
     * Retrofit requests the given url as is, in place of a path template, so an absolute paging
     * link from an earlier InboxResponse can be followed without rebuilding its query.
     */
    @GET
    suspend fun getInboxPage(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Url url: String
    ): InboxResponse

    /**
     * Form-encoded, so each element of recipients becomes its own field, e.g. listOf(3, 7) sends
     * recipients=3&recipients=7.
     */
    @FormUrlEncoded
    @POST("v2.2/teams/{teamId}/threads/")
    suspend fun createThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Field("title") title: String = "",
        @Field("recipients") recipients: List<Int>
    ): ThreadDetails

    @GET("v2.2/teams/{teamId}/threads/{threadId}/")
    suspend fun getThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId
    ): ThreadDetails

    /**
     * Unlike leaveThread, this targets the thread itself under the team path rather than the
     * user's own membership.
     */
    @DELETE("v2.2/teams/{teamId}/threads/{threadId}/")
    suspend fun deleteThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId
    )

    @GET("v2.2/teams/{teamId}/threads/{threadId}/messages/")
    suspend fun getThreadMessages(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId
    ): ThreadMessageList

    /**
     * The participant payload goes as the JSON body, and the updated ThreadDetails comes back so
     * the caller can refresh its view without a second getThread.
     */
    @POST("v2.2/teams/{teamId}/threads/{threadId}/profiles/")
    suspend fun addParticipantToThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Body apiObject: ThreadParticipantActivity.ThreadParticipantObject
    ): ThreadDetails

    /**
     * attendeeId has no default and must always be supplied, because it names the participant
     * being removed, not the current user.
     */
    @DELETE("v2.2/teams/{teamId}/threads/{threadId}/profiles/{attendeeId}/")
    suspend fun removeParticipantFromThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Path("attendeeId") attendeeId: Int
    )

    /**
     * Lists candidates before any thread exists, so only the team id is needed, whereas
     * getAvailablePlayersForThread returns the profiles not yet invited to an existing thread.
     */
    @GET("/v2.2/teams/{teamId}/threads/profiles/")
    suspend fun getAvailablePlayersForNewThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): ArrayResponse<Player>

    @GET("v2.2/teams/{teamId}/threads/{threadId}/profiles/not-invited/")
    suspend fun getAvailablePlayersForThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId
    ): ArrayResponse<Player>

    @PUT("v2.2/teams/{teamId}/threads/{threadId}/subscription/")
    suspend fun muteThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Body fields: Map<String, @JvmSuppressWildcards Int>
    )

    /**
     * Neither id has a default here, so each call site must pass the team and thread explicitly,
     * even for the thread currently open.
     */
    @PUT("v2.2/teams/{teamId}/threads/{threadId}/ack/")
    suspend fun ackThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int,
        @Path("threadId") threadId: Int
    )

    /**
     * Scoped to the signed-in user under the me path, so no team id is sent, only the thread.
     */
    @DELETE("v2.2/me/threads/{threadId}/")
    suspend fun leaveThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("threadId") threadId: Int = ThreadContainer.threadId
    )

    @FormUrlEncoded
    @PUT("v2.2/teams/{teamId}/threads/{threadId}/")
    suspend fun updateThreadTitle(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Field("title") title: String
    ): ThreadDetails

    @Multipart
    @POST("v2.2/teams/{teamId}/threads/{threadId}/messages/")
    suspend fun postMessage(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Part("socket_id") socketId: RequestBody?,
        @Part attachments: MultipartBody.Part?,
        @Part("comment") comment: RequestBody
    ): ThreadMessage

    /**
     * Same request as postMessage, but it returns an unexecuted Call, so nothing is sent until the
     * caller runs execute or enqueue, and each Call can run only once.
     */
    @Multipart
    @POST("v2.2/teams/{teamId}/threads/{threadId}/messages/")
    fun postMessageAsync(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Part("socket_id") socketId: RequestBody?,
        @Part attachments: MultipartBody.Part?,
        @Part("comment") comment: RequestBody
    ): Call<ThreadMessage>

    /**
     * messageId is a Long, unlike the Int team and thread ids. Only the comment part is sent, so
     * the edit changes the text and not any attachment.
     */
    @Multipart
    @PUT("v2.2/teams/{teamId}/threads/{threadId}/messages/{messageId}/")
    suspend fun updateMessage(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Path("messageId") messageId: Long,
        @Part("comment") comment: RequestBody
    ): ThreadMessage

    @DELETE("v2.2/teams/{teamId}/threads/{threadId}/messages/{messageId}/")
    suspend fun deleteMessage(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Path("messageId") messageId: Long
    )

    /**
     * Follows a full message-list url supplied by the server, e.g. for older or newer messages, so
     * paging parameters stay as the server wrote them.
     */
    @GET
    suspend fun getRelativeMessages(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Url url: String
    ): ThreadMessageList
}
