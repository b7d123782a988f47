/*
 * Declares the Retrofit endpoints for the current user's notifications, push token and
 * notification settings, each sending the headers from NetworkManager.getRequestHeaders() unless
 * others are passed.
 */
package com.calsator.android.data.network.api

import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.response.NotificationParametersResponse
import com.calsator.android.data.ws.response.NotificationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface NotificationsAPI {

    @GET("v2.2/me/notifications/")
    fun getNotifications(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders()): Call<NotificationResponse>

    /**
     * As a suspend function this returns the parsed body directly and throws on a non-success
     * response instead of returning a Call; the url argument replaces the relative path, so a URL
     * taken from an earlier response can be followed as is.
     */
    @GET
    suspend fun getMoreNotifications(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(), @Url url:String): NotificationResponse

    /**
     * notificationId must be passed by name, since it follows a defaulted parameter.
     */
    @DELETE("v2.2/me/notifications/{notificationId}/")
    fun deleteNotification(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(), @Path("notificationId") notificationId: Int): Call<Unit>

    @DELETE("v2.2/me/notifications/")
    fun deleteAllNotifications(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders()): Call<Unit>

    @PUT("v2.2/me/notifications/")
    fun ackNotifications(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders()): Call<Unit>

    /**
     * FormUrlEncoded sends the token as the form field registration_id rather than a JSON body.
     */
    @FormUrlEncoded
    @PUT("v2.1/me/gcm/")
    fun registerFcmToken(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Field("registration_id") token: String
    ): Call<Void>

    @PATCH("v2.1/me/parameters/notifications/")
    fun updateNotificationsParameters(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Body body: NotificationParametersResponse
    ): Call<NotificationParametersResponse>

    @GET("v2.1/me/parameters/notifications/")
    fun getNotificationsParameters(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders()): Call<NotificationParametersResponse>

    /**
     * Uses the same PATCH path as updateNotificationsParameters but sends only the keys in the
     * given map, and discards the response body.
     */
    @PATCH("v2.1/me/parameters/notifications/")
    fun updateNewslettersOptIn(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Body parameters: Map<String, Boolean>
    ): Call<Void>

}
