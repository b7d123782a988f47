/*
 * Wraps the team API's opponent endpoints in asynchronous Retrofit calls and reports each call's
 * progress through state flows. The opponent list lives in a flow the repository owns, while
 * create, update and delete write into a flow the caller passes in. Each method first sets
 * Loading, then enqueues the call, and its callback sets Success or GenericError after reporting
 * any failure through WsErrorHandler. A successful create or update also starts a fresh list
 * fetch; delete does not.
 */
package com.calsator.android.team.opponents

import android.content.Context
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.RequestStatus
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.data.ws.response.ArrayResponse
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpponentsRepository {
    /**
     * Starts as Loading so collectors show a loading state before the first fetch. It holds only
     * the latest getOpponents result and is overwritten by every fetch, including the refreshes
     * started by create and update.
     */
    val opponentsListStatus = MutableStateFlow<RequestStatus<ArrayResponse<Opponent>>>(RequestStatus.Loading)

    fun getOpponents(context: Context) {
        // Reset before enqueueing so that a refetch shows Loading again instead of the previous
        // list.
        opponentsListStatus.value = RequestStatus.Loading

        val request = NetworkManager.teamAPI.getOpponents()
        // The URL is read once, before enqueue, so both callbacks can hand it to the error
        // handler.
        val url = request.request().url.toString()
        request.enqueue(object : Callback<ArrayResponse<Opponent>> {
            // Runs when no usable HTTP response was obtained, for example a network error, so
            // there is no response to pass on.
            override fun onFailure(call: Call<ArrayResponse<Opponent>>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                opponentsListStatus.value = RequestStatus.GenericError
            }

            override fun onResponse(call: Call<ArrayResponse<Opponent>>, response: Response<ArrayResponse<Opponent>>) {
                // A 2xx response with a null body is not treated as success. It falls through to
                // handleError and GenericError, so an empty success reply ends as GenericError.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        opponentsListStatus.value = RequestStatus.Success(body)
                        return
                    }
                }
                // The context is passed only on this HTTP-error path; handleRequestFailure is not
                // given one.
                WsErrorHandler.handleError(url, response, null, context)
                opponentsListStatus.value = RequestStatus.GenericError
            }
        })
    }

    fun createOpponent(
        context: Context,
        fullName: String,
        shortName: String,
        email: String,
        phoneNumber: String,
        state: MutableStateFlow<RequestStatus<Unit>>
    ) {
        state.value = RequestStatus.Loading
        // The fields are sent exactly as given, with no trimming or validation here, so empty
        // strings reach the server unchanged.
        val body = mapOf(
            "name" to fullName,
            "short_name" to shortName,
            "email_address" to email,
            "phone_number" to phoneNumber
        )
        val request = NetworkManager.teamAPI.createOpponent(body = body)
        val url = request.request().url.toString()
        request.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                state.value = RequestStatus.GenericError
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    // The refresh is only started, not awaited, so the caller's state reaches
                    // Success while opponentsListStatus is still Loading. The new list arrives
                    // later.
                    getOpponents(context)
                    state.value = RequestStatus.Success(Unit)
                    return
                }
                WsErrorHandler.handleError(url, response, null, context)
                state.value = RequestStatus.GenericError
            }
        })
    }

    fun updateOpponent(
        context: Context,
        id: Int,
        fullName: String,
        shortName: String,
        email: String,
        phoneNumber: String,
        state: MutableStateFlow<RequestStatus<Unit>>
    ) {
        state.value = RequestStatus.Loading
        val body = mapOf(
            "name" to fullName,
            "short_name" to shortName,
            "email_address" to email,
            "phone_number" to phoneNumber
        )
        // The id selects the opponent to change; the body carries the same four keys as in
        // createOpponent.
        val request = NetworkManager.teamAPI.updateOpponent(opponentId = id, body = body)
        val url = request.request().url.toString()
        request.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                state.value = RequestStatus.GenericError
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    // Same unawaited list refresh as after a create.
                    getOpponents(context)
                    state.value = RequestStatus.Success(Unit)
                    return
                }
                WsErrorHandler.handleError(url, response, null, context)
                state.value = RequestStatus.GenericError
            }
        })
    }

    fun deleteOpponent(context: Context, id: Int, state: MutableStateFlow<RequestStatus<Unit>>) {
        state.value = RequestStatus.Loading
        val request = NetworkManager.teamAPI.deleteOpponent(opponentId = id)
        val url = request.request().url.toString()
        request.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                state.value = RequestStatus.GenericError
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // No refetch here, so opponentsListStatus still contains the deleted opponent
                // until getOpponents is called again.
                if (response.isSuccessful) {
                    state.value = RequestStatus.Success(Unit)
                    return
                }
                WsErrorHandler.handleError(url, response, null, context)
                state.value = RequestStatus.GenericError
            }
        })
    }
}
