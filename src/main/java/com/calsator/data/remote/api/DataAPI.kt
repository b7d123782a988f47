/*
 * Holds a presence ping and a GET to an arbitrary URL. callUrl returns an unexecuted Call, so
 * nothing is sent until the caller runs execute or enqueue. It also sends no headers unless some
 * are passed.
 */
package com.calsator.data.remote.api

import com.calsator.data.remote.networking.NetworkManager
import retrofit2.Call
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Field
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface DataAPI {

    /**
     * Each team id goes out as a repeated team_ids form field.
     */
    @POST("v2.1/me/ping/")
    @FormUrlEncoded
    suspend fun presencePing(
        @HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(addTeamId = false),
        @Field("team_ids") teamIds: IntArray
    )

    // Call any url with only the headers
    @GET
    fun callUrl(
        @HeaderMap headers: Map<String, String> = emptyMap(),
        @Url url: String
    ): Call<Void>

}
