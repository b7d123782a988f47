/*
 * Loads, creates, updates and deletes opponents through asynchronous Retrofit calls, and reports
 * progress as RequestResult values in state flows instead of return values. The opponent list
 * lives in opponentsListStatus, which this class owns, while each write method takes a flow from
 * the caller for its own outcome. Every method first sets its flow to Loading and then enqueues
 * the call. The callback sets Success or GenericError, sending failures to WsErrorHandler first. A
 * successful create or update calls getOpponents again, so the shared list reloads after the
 * change.
 */
package com.calsator.ui.features.team.opponents

import android.content.Context
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.remote.RequestResult
import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.domain.models.Opponent
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpponentsRepository {

    /**
     * Starts at Loading before any fetch, so observers see a loading state until the first
     * getOpponents callback runs; each reload resets it to Loading.
     */
    val opponentsListStatus = MutableStateFlow<RequestResult<ArrayResponse<Opponent>>>(RequestResult.Loading)

    fun getOpponents(context: Context) {
        opponentsListStatus.value = RequestResult.Loading

        val call = NetworkManager.teamAPI.getOpponents()

        // enqueue returns at once, and the flow stays Loading until one of the two callbacks runs.
        call.enqueue(
            object : Callback<ArrayResponse<Opponent>> {
                override fun onFailure(call: Call<ArrayResponse<Opponent>>, t: Throwable) {
                    // Failures that leave no HTTP response to inspect arrive here, so only the URL
                    // and the throwable are passed on.
                    WsErrorHandler.handleRequestFailure(call.request().url.toString(), t)
                    opponentsListStatus.value = RequestResult.GenericError
                }

                override fun onResponse(
                    call: Call<ArrayResponse<Opponent>>,
                    response: Response<ArrayResponse<Opponent>>
                ) {
                    // A 2xx reply with a null body counts as an error, so Success here always
                    // carries a non-null response.
                    if (response.isSuccessful && response.body() != null) {
                        opponentsListStatus.value = RequestResult.Success(response.body()!!)
                    } else {
                        WsErrorHandler.handleError(call.request().url.toString(), response, context = context)
                        opponentsListStatus.value = RequestResult.GenericError
                    }
                }
            }
        )
    }

    /**
     * Writes Loading to state, then exactly one of Success(Unit) or GenericError once the call
     * ends; the caller supplies and observes state.
     */
    fun updateOpponent(context: Context, opponentId: Int, fullName: String, shortName: String, email: String, phoneNumber: String, state: MutableStateFlow<RequestResult<Any>>) {
        state.value = RequestResult.Loading

        // Keys are the field names sent to the server; createOpponent builds the same map, so a
        // rename must be made in both.
        val params = mapOf("name" to fullName, "short_name" to shortName, "email_address" to email, "phone_number" to phoneNumber)

        val call = NetworkManager.teamAPI.updateOpponent(opponentId = opponentId, params = params)

        call.enqueue(
            object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure(call.request().url.toString(), t)
                    state.value = RequestResult.GenericError
                }

                override fun onResponse(
                    call: Call<Void>,
                    response: Response<Void>
                ) {
                    // Response<Void> has no body to check, so success depends on the HTTP status
                    // alone.
                    if (response.isSuccessful) {
                        // The reload starts before state reports Success, so opponentsListStatus
                        // already shows Loading when observers of state react.
                        getOpponents(context)
                        state.value = RequestResult.Success(Unit)
                    } else {
                        WsErrorHandler.handleError(call.request().url.toString(), response, context = context)
                        state.value = RequestResult.GenericError
                    }
                }
            }
        )
    }

    fun createOpponent(context: Context, fullName: String, shortName: String, email: String, phoneNumber: String, state: MutableStateFlow<RequestResult<Any>>) {
        state.value = RequestResult.Loading

        val params = mapOf("name" to fullName, "short_name" to shortName, "email_address" to email, "phone_number" to phoneNumber)

        val call = NetworkManager.teamAPI.createOpponent(params = params)

        call.enqueue(
            object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure(call.request().url.toString(), t)
                    state.value = RequestResult.GenericError
                }

                override fun onResponse(
                    call: Call<Void>,
                    response: Response<Void>
                ) {
                    if (response.isSuccessful) {
                        // Reloads the list as updateOpponent does; the new opponent appears only
                        // after that fetch succeeds.
                        getOpponents(context)
                        state.value = RequestResult.Success(Unit)
                    } else {
                        WsErrorHandler.handleError(call.request().url.toString(), response, context = context)
                        state.value = RequestResult.GenericError
                    }
                }
            }
        )
    }

    /**
     * Sends only the id, and reports the outcome through the caller's flow with the same Loading,
     * then Success(Unit) or GenericError, sequence.
     */
    fun deleteOpponent(context: Context, opponentId: Int, state: MutableStateFlow<RequestResult<Any>>) {
        state.value = RequestResult.Loading

        val call = NetworkManager.teamAPI.deleteOpponent(opponentId = opponentId)

        call.enqueue(
            object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure(call.request().url.toString(), t)
                    state.value = RequestResult.GenericError
                }

                override fun onResponse(
                    call: Call<Void>,
                    response: Response<Void>
                ) {
                    if (response.isSuccessful) {
                        state.value = RequestResult.Success(Unit)
                    } else {
                        WsErrorHandler.handleError(call.request().url.toString(), response, context = context)
                        state.value = RequestResult.GenericError
                    }
                }
            }
        )
    }
}
