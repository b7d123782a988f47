/*
 * Declares the Retrofit endpoints for team message threads: listing the inbox, creating, renaming,
 * muting, leaving and deleting threads, managing participants, and reading, posting, editing and
 * deleting messages. Each method returns an unexecuted Call, so the caller chooses between
 * synchronous execution and enqueueing. Kotlin evaluates default arguments on every call, so
 * omitted headers, team id and thread id are read at that moment from NetworkManager,
 * UserDataManager and ThreadContainer. Callers that rely on the thread-id default must set
 * ThreadContainer.threadId before building the call, or the request goes to whichever thread was
 * stored last.
 */
package com.calsator.android.data.network.api

import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.ThreadDetails
import com.calsator.android.data.ws.model.ThreadMessage
import com.calsator.android.data.ws.model.ThreadMessageList
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.data.ws.response.InboxResponse
import com.calsator.android.forum.creation.ThreadParticipantActivity
import com.calsator.android.forum.thread.ThreadContainer
import com.calsator.android.manager.UserDataManager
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

    @GET("v2.2/teams/{teamId}/threads/")
    fun getInbox(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): Call<InboxResponse>

    /**
     * Retrofit resolves the caller-supplied url against the base URL instead of building a path,
     * so no team id is involved. The response is parsed as the same InboxResponse as getInbox.
     */
    @GET
    fun getInboxPage(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Url url: String
    ): Call<InboxResponse>

    /**
     * This path starts with a slash, unlike the others, so Retrofit resolves it from the host root
     * and drops any path segment of the base URL.
     */
    @GET("/v2.2/teams/{teamId}/threads/profiles/")
    @JvmSuppressWildcards
    fun getAvailablePlayersForNewThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): Call<ArrayResponse<Player>>

    /**
     * Lists profiles not yet invited to the given thread, in contrast to the team-wide list
     * returned by getAvailablePlayersForNewThread.
     */
    @GET("v2.2/teams/{teamId}/threads/{threadId}/profiles/not-invited/")
    @JvmSuppressWildcards
    fun getAvailablePlayersForThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId
    ): Call<ArrayResponse<Player>>

    /**
     * Retrofit repeats an array field once per element, so recipients [4, 9] with title "Trip"
     * encodes as title=Trip&recipients=4&recipients=9.
     */
    @FormUrlEncoded
    @POST("v2.2/teams/{teamId}/threads/")
    @JvmSuppressWildcards
    fun createThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Field("title") title: String,
        @Field("recipients") recipients: Array<Int>
    ): Call<ThreadDetails>

    @GET("v2.2/teams/{teamId}/threads/{threadId}/")
    fun getThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId
    ): Call<ThreadDetails>

    /**
     * Uses the same URL as getThread but with PUT, and sends only the title as a form field.
     */
    @FormUrlEncoded
    @PUT("v2.2/teams/{teamId}/threads/{threadId}/")
    @JvmSuppressWildcards
    fun updateThreadTitle(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Field("title") title: String
    ): Call<ThreadDetails>

    @DELETE("v2.2/teams/{teamId}/threads/{threadId}/")
    fun deleteThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId
    ): Call<Void>

    /**
     * Has no body or fields; the thread and team in the path identify what is acknowledged.
     */
    @PUT("v2.2/teams/{teamId}/threads/{threadId}/ack/")
    fun ackThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId
    ): Call<Void>

    /**
     * The map is written as the request body by whichever converter the Retrofit instance was
     * built with; the caller chooses its keys and values.
     */
    @PUT("v2.2/teams/{teamId}/threads/{threadId}/subscription/")
    @JvmSuppressWildcards
    fun muteThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Body fields: Map<String, Int>
    ): Call<Void>

    /**
     * Addressed through the current user's own path, so unlike the other thread calls it takes no
     * team id.
     */
    @DELETE("v2.2/me/threads/{threadId}/")
    fun leaveThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("threadId") threadId: Int = ThreadContainer.threadId
    ): Call<Void>

    /**
     * The participant object is serialized as the body, and the reply is the updated ThreadDetails
     * rather than an empty response.
     */
    @POST("v2.2/teams/{teamId}/threads/{threadId}/profiles/")
    fun addParticipantToThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Body apiObject: ThreadParticipantActivity.ThreadParticipantObject
    ): Call<ThreadDetails>

    /**
     * attendeeId fills the last path segment and identifies the profile removed from the thread.
     */
    @DELETE("v2.2/teams/{teamId}/threads/{threadId}/profiles/{attendeeId}/")
    fun removeParticipantFromThread(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Path("attendeeId") attendeeId: Int
    ): Call<Void>

    @GET("v2.2/teams/{teamId}/threads/{threadId}/messages/")
    fun getThreadMessages(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId
    ): Call<ThreadMessageList>

    /**
     * Like getInboxPage, this fetches a full URL supplied by the caller and parses it as a
     * ThreadMessageList.
     */
    @GET
    fun getRelativeMessages(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Url url: String
    ): Call<ThreadMessageList>

    @Multipart
    @POST("v2.2/teams/{teamId}/threads/{threadId}/messages/")
    @JvmSuppressWildcards
    fun postMessage(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Part("socket_id") pusherSocketId: RequestBody?,
        @Part attachment: MultipartBody.Part?,
        @Part("comment") text: RequestBody?
    ): Call<ThreadMessage>

    /**
     * Message ids are Long here, while team and thread ids are Int.
     */
    @DELETE("v2.2/teams/{teamId}/threads/{threadId}/messages/{messageId}/")
    fun deleteMessage(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Path("messageId") messageId: Long
    ): Call<Void>

    /**
     * Only the comment part is sent, and it is non-null, so an edit replaces the text and cannot
     * change the attachment.
     */
    @Multipart
    @PUT("v2.2/teams/{teamId}/threads/{threadId}/messages/{messageId}/")
    @JvmSuppressWildcards
    fun updateMessage(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Path("threadId") threadId: Int = ThreadContainer.threadId,
        @Path("messageId") messageId: Long,
        @Part("comment") comment: RequestBody
    ): Call<ThreadMessage>

}
