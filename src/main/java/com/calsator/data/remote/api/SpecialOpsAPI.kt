/*
 * Declares the Retrofit endpoints for deals and challenges. Each suspend method makes one HTTP
 * call and returns the deserialized response. When a caller leaves out headers or the participant
 * team id, the defaults come from NetworkManager and UserDataManager. Kotlin evaluates those
 * defaults on every call, so they follow whatever state those managers hold at that moment.
 */
package com.calsator.data.remote.api

import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.data.remote.dtos.responses.SOChallengeParticipantResponse
import com.calsator.data.remote.dtos.responses.SOChallengeResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.GoodDeal
import com.calsator.domain.models.GoodDealToken
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SpecialOpsAPI {

    /**
     * Both deal endpoints ask NetworkManager for headers with withTeamHeader = false, while the
     * challenge endpoints below use its default header set.
     */
    @GET("v2.1/deals/")
    suspend fun getGoodDeals(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(withTeamHeader = false)
    ): ArrayResponse<GoodDeal>

    @GET("v2.1/deals/{dealId}/token/")
    suspend fun getGoodDealToken(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(withTeamHeader = false),
        @Path("dealId") dealId: Int
    ): GoodDealToken

    @GET("v2.1/challenges/{challengeId}/")
    suspend fun getCurrentChallenge(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("challengeId") challengeId: Int
    ): SOChallengeResponse

    /**
     * teamId goes out as the team_id query parameter, so when omitted it is whatever team
     * UserDataManager reports as current at call time.
     */
    @GET("v2.1/challenges/{challengeId}/participants/me/")
    suspend fun getChallengeParticipantData(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("challengeId") challengeId: Int,
        @Query("team_id") teamId: Int = UserDataManager.getCurrentTeamId()
    ): SOChallengeParticipantResponse

    /**
     * The map is sent as the request body through the configured converter. The Unit return type
     * means the caller gets no response content back.
     */
    @POST("v2.1/challenges/{challengeId}/participants/")
    suspend fun postChallengeChoice(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(),
        @Path("challengeId") challengeId: Int,
        @Body fieldMap: Map<String, @JvmSuppressWildcards Int>
    )

}
