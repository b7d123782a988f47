/*
 * Declares the Retrofit endpoints for challenges and deals. Each method only builds a Call that
 * the caller must execute or enqueue. Defaulted arguments, such as the headers and the current
 * team id, are computed each time the method is called.
 */
package com.calsator.android.data.network.api

import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.GoodDeal
import com.calsator.android.data.ws.model.GoodDealToken
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.data.ws.response.SOChallengeParticipantResponse
import com.calsator.android.data.ws.response.SOChallengeResponse
import com.calsator.android.manager.UserDataManager
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface SpecialOpsAPI {

    /**
     * The Kotlin parameter is named profileChallengeId but fills the {challengeId} path segment.
     */
    @GET("v2.1/challenges/{challengeId}/")
    fun getCurrentChallenge(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("challengeId") profileChallengeId: Int
    ): Call<SOChallengeResponse>

    /**
     * teamId defaults to UserDataManager.currentTeamId, read at call time, and is sent as the
     * team_id query parameter.
     */
    @GET("v2.1/challenges/{challengeId}/participants/me/")
    fun getChallengeParticipantData(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("challengeId") challengeId: Int,
            @Query("team_id") teamId: Int = UserDataManager.currentTeamId
    ): Call<SOChallengeParticipantResponse>

    /**
     * Retrofit's configured converter serializes the map as the request body; with Call<Void> no
     * response body is decoded.
     */
    @POST("v2.1/challenges/{challengeId}/participants/")
    fun postChallengeChoice(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
            @Path("challengeId") challengeId: Int,
            @Body fieldMap: Map<String, Int>
    ): Call<Void>

    //region Good Deals
    @GET("v2.1/deals/")
    fun getGoodDeals(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(impersonatedAllowed = false)
    ): Call<ArrayResponse<GoodDeal>>

    /**
     * Like getGoodDeals, this passes impersonatedAllowed = false to
     * NetworkManager.getRequestHeaders, while the challenge calls use its default.
     */
    @GET("v2.1/deals/{dealId}/token/")
    fun getGoodDealToken(
            @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(impersonatedAllowed = false),
            @Path("dealId") dealId: Int
    ): Call<GoodDealToken>
    //endregion

}
