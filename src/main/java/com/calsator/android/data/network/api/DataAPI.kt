/*
 * Declares two Retrofit calls whose response bodies are ignored: a GET to any given URL and a
 * presence ping for several teams.
 */
package com.calsator.android.data.network.api

import com.calsator.android.data.network.NetworkManager
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface DataAPI {

    @GET
    fun callUrl(@HeaderMap headers: Map<String, String> = emptyMap(), @Url url: String): Call<Void>

    /**
     * The headers are built with impersonatedAllowed = false, and each team id becomes its own
     * repeated team_ids field.
     */
    @FormUrlEncoded
    @POST("v2.1/me/ping/")
    fun presencePing(@HeaderMap headers: Map<String, String> = NetworkManager.getRequestHeaders(impersonatedAllowed = false),
                     @Field("team_ids") teamIds: IntArray): Call<Void>
}
