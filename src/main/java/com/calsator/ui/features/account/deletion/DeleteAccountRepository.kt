/*
 * Runs the account-deletion requests over Retrofit and reports each request's progress in its own
 * state flow. Each method first sets its flow to Loading and then enqueues an asynchronous call.
 * The callback then replaces Loading with Success or GenericError. Error responses go to
 * WsErrorHandler.handleError along with the context, and transport failures go to
 * handleRequestFailure. Callers read the outcome only by collecting the flows, because the methods
 * return nothing.
 */
package com.calsator.ui.features.account.deletion

import android.content.Context
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.remote.RequestResult
import com.calsator.data.remote.dtos.responses.DeleteAccountConfigurationResponse
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteAccountRepository {

    /**
     * Each flow starts as Loading, so a collector sees Loading until the first callback of the
     * matching method sets a result.
     */
    val configurationStatus = MutableStateFlow<RequestResult<DeleteAccountConfigurationResponse>>(RequestResult.Loading)
    val deleteStatus = MutableStateFlow<RequestResult<Unit>>(RequestResult.Loading)
    val facebookDeleteStatus = MutableStateFlow<RequestResult<Unit>>(RequestResult.Loading)

    fun fetchConfiguration(context: Context) {
        // Resetting before the call keeps a result from an earlier attempt from standing for this
        // one while the new request is in flight.
        configurationStatus.value = RequestResult.Loading
        val call = NetworkManager.authenticationAPI.getDeleteAccountConfiguration()
        // The URL is read from the request before enqueueing so that both callbacks can pass it to
        // the error handler.
        val url = call.request().url.toString()
        call.enqueue(object : Callback<DeleteAccountConfigurationResponse> {
            override fun onResponse(
                call: Call<DeleteAccountConfigurationResponse>,
                response: Response<DeleteAccountConfigurationResponse>
            ) {
                val body = response.body()
                // A successful status with no body still counts as an error here, so a 2xx reply
                // with an empty body leads to GenericError.
                if (response.isSuccessful && body != null) {
                    configurationStatus.value = RequestResult.Success(body)
                } else {
                    WsErrorHandler.handleError(url, response, null, context)
                    configurationStatus.value = RequestResult.GenericError
                }
            }

            override fun onFailure(
                call: Call<DeleteAccountConfigurationResponse>,
                t: Throwable
            ) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                configurationStatus.value = RequestResult.GenericError
            }
        })
    }

    fun deleteAccount(
        context: Context,
        reason: String,
        confirmation: String? = null,
        password: String
    ) {
        deleteStatus.value = RequestResult.Loading
        // The reason is sent as the deletion type, and confirmation is null unless the caller
        // supplies it.
        val call = NetworkManager.authenticationAPI.deleteAccount(
            deletionType = reason,
            userConfirmation = confirmation,
            password = password
        )
        val url = call.request().url.toString()
        // With a Void body, the outcome depends only on the HTTP status code.
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    deleteStatus.value = RequestResult.Success(Unit)
                } else {
                    WsErrorHandler.handleError(url, response, null, context)
                    deleteStatus.value = RequestResult.GenericError
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                deleteStatus.value = RequestResult.GenericError
            }
        })
    }

    /**
     * Unlike deleteAccount, this sends no password and reports through facebookDeleteStatus, so
     * the two deletions are tracked independently.
     */
    fun deleteFacebookAccount(
        context: Context,
        reason: String,
        confirmation: String? = null
    ) {
        facebookDeleteStatus.value = RequestResult.Loading
        val call = NetworkManager.authenticationAPI.deleteFacebookAccount(
            deletionType = reason,
            userConfirmation = confirmation
        )
        val url = call.request().url.toString()
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    facebookDeleteStatus.value = RequestResult.Success(Unit)
                } else {
                    WsErrorHandler.handleError(url, response, null, context)
                    facebookDeleteStatus.value = RequestResult.GenericError
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                facebookDeleteStatus.value = RequestResult.GenericError
            }
        })
    }
}
