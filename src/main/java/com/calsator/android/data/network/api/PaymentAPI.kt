/*
 * Declares the Retrofit calls for the current team's subscription and for sending an Android
 * purchase to the backend for verification; both default to the headers and team id current when
 * the method is called.
 */
package com.calsator.android.data.network.api

import com.google.gson.JsonObject
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Subscription
import com.calsator.android.manager.UserDataManager
import com.calsator.android.payment.PremiumPaymentResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentAPI {
    @GET("v2.1/teams/{teamId}/subscriptions/current/")
    fun getCurrentTeamSubscription(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): Call<Subscription>

    /**
     * The JsonObject body is sent as given, so the caller must build its fields.
     */
    @POST("v2.1/teams/{teamId}/mobile-payment/android/")
    fun verifyPayment(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
        @Body json: JsonObject
    ): Call<PremiumPaymentResponse>
}
