/*
 * Declares Retrofit endpoints for the signed-in user's notifications: listing them, acknowledging
 * and deleting them, registering the push token, reading and patching notification preferences,
 * and sending or verifying test pushes. Every call builds its headers with isJson = false at call
 * time, and GcmTokenDTO is the body shared by the test and verify calls.
 */
package com.calsator.data.remote.api

import com.google.gson.annotations.SerializedName
import com.calsator.data.remote.dtos.notification.NotificationParametersDTO
import com.calsator.data.remote.dtos.responses.NotificationResponse
import com.calsator.data.remote.networking.NetworkManager
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface NotificationsAPI {

    @GET("v2.2/me/notifications/")
    suspend fun getNotifications(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isJson = false)): NotificationResponse

    @GET
    suspend fun getMoreNotifications(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isJson = false), @Url url: String): NotificationResponse

    /**
     * A PUT with no body to the same path that getNotifications reads.
     */
    @PUT("v2.2/me/notifications/")
    suspend fun ackNotifications(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isJson = false))

    @DELETE("v2.2/me/notifications/")
    suspend fun deleteAllNotifications(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isJson = false))

    /**
     * notificationId has no default, so only this endpoint needs an id from the caller.
     */
    @DELETE("v2.2/me/notifications/{notificationId}/")
    suspend fun deleteNotification(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isJson = false), @Path("notificationId") notificationId: Int)

    /**
     * Sent as a form body with a single registration_id field instead of JSON, on a v2.1 path
     * while the list endpoints use v2.2.
     */
    @FormUrlEncoded
    @PUT("v2.1/me/gcm/")
    suspend fun registerFcmToken(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isJson = false), @Field("registration_id") token: String)

    @GET("v2.1/me/parameters/notifications/")
    suspend fun getNotificationsParameters(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isJson = false)): NotificationParametersDTO

    @PATCH("v2.1/me/parameters/notifications/")
    suspend fun updateNotificationsParameters(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isJson = false), @Body body: NotificationParametersDTO): NotificationParametersDTO

    /**
     * Uses the same PATCH path as updateNotificationsParameters, but the map body sends only the
     * boolean keys the caller includes, and the reply is ignored.
     */
    @PATCH("v2.1/me/parameters/notifications/")
    suspend fun updateNewslettersOptIn(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isJson = false), @Body body: Map<String, Boolean>)

    @POST("v2.1/me/notifications/test/")
    suspend fun launchTestNotification(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isJson = false), @Body token: GcmTokenDTO)

    /**
     * The reply body is parsed directly as a Boolean.
     */
    @POST("v2.1/me/notifications/token/verify/")
    suspend fun verifyToken(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(isJson = false), @Body token: GcmTokenDTO): Boolean

    /**
     * gcmToken defaults to fcmToken, so unless it is given separately, the same token is
     * serialized under both fcm_token and gcm_token.
     */
    data class GcmTokenDTO(
            @SerializedName("fcm_token") val fcmToken: String,
            @SerializedName("gcm_token") val gcmToken: String = fcmToken
    )

}
