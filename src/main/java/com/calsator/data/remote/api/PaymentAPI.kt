/*
 * Declares Retrofit calls for the current team's subscription: fetching the active subscription
 * and posting an Android payment payload for verification. Each call defaults its headers and team
 * id at call time.
 */
package com.calsator.data.remote.api

import com.google.gson.JsonObject
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Subscription
import com.calsator.ui.features.payment.PremiumPaymentResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentAPI {

    @GET("v2.1/teams/{teamId}/subscriptions/current/")
    suspend fun getCurrentTeamSubscription(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId
    ): Subscription

    /**
     * The body is an untyped Gson JsonObject, so the caller must assemble the field names the
     * server expects.
     */
    @POST("v2.1/teams/{teamId}/mobile-payment/android/")
    suspend fun verifyPayment(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("teamId") teamId: Int = UserDataManager.currentTeamId,
            @Body json: JsonObject
    ): PremiumPaymentResponse

}
