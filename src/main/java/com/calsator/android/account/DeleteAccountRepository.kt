/*
 * Runs the three delete-account web calls and publishes each outcome in its own state flow. Each
 * method resets its flow to Loading and enqueues an asynchronous Retrofit call. In the callback it
 * sets Success or GenericError, and errors are also passed to WsErrorHandler with the request URL.
 * Flows start as Loading and keep their last value, so a repeated call overwrites the previous
 * result and whichever response arrives last wins.
 */
package com.calsator.android.account

import android.content.Context
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.RequestStatus
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.DeleteAccountConfigurationResponse
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteAccountRepository {

    /**
     * Collectors see Loading until the first response, even before any request has been made.
     */
    val configurationStatus = MutableStateFlow<RequestStatus<DeleteAccountConfigurationResponse>>(RequestStatus.Loading)
    val facebookDeleteStatus = MutableStateFlow<RequestStatus<Unit>>(RequestStatus.Loading)
    val deleteStatus = MutableStateFlow<RequestStatus<Unit>>(RequestStatus.Loading)

    fun fetchConfiguration(context: Context) {
        configurationStatus.value = RequestStatus.Loading
        val api = NetworkManager.authenticationAPI
        val call = api.getDeleteAccountConfiguration()
        // The URL is read before enqueueing so the error handlers can report which request failed.
        val url: String = call.request().url.toString()
        // Fixed to true, so both error paths always call WsErrorHandler.
        val handleError = true

        call.enqueue(object : Callback<DeleteAccountConfigurationResponse> {
            override fun onResponse(call: Call<DeleteAccountConfigurationResponse>, response: Response<DeleteAccountConfigurationResponse>) {
                if (response.isSuccessful) {
                    val outputConfig = response.body()
                    // A 2xx reply with no body is not a success and falls through to the error
                    // path, e.g. an empty 200 gives GenericError.
                    if (outputConfig != null) {
                        configurationStatus.value = RequestStatus.Success(outputConfig)
                        return
                    }
                }

                if (handleError) {
                    WsErrorHandler.handleError(url, response, null, context)
                }
                // Reached for non-2xx replies and empty bodies. The context is passed only to the
                // response handler, not to the failure handler.
                configurationStatus.value =RequestStatus.GenericError
            }

            // Called when there is no HTTP response, such as a network failure or an exception
            // while handling the reply.
            override fun onFailure(call: Call<DeleteAccountConfigurationResponse>, t: Throwable) {
                if (handleError) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                }
                configurationStatus.value = RequestStatus.GenericError
            }
        })
    }

    fun deleteFacebookAccount(context: Context, reason: String, details: String? = null) {
        facebookDeleteStatus.value = RequestStatus.Loading
        val api = NetworkManager.authenticationAPI
        val call = api.deleteFacebookAccount(motive = reason, details = details)
        val url: String = call.request().url.toString()
        val handleError = true

        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // The Void body is ignored; any 2xx status counts as success and is published as
                // Success(Unit).
                if (response.isSuccessful) {
                    facebookDeleteStatus.value = RequestStatus.Success(Unit)
                    return
                }

                if (handleError) {
                    WsErrorHandler.handleError(url, response, null, context)
                }
                facebookDeleteStatus.value =RequestStatus.GenericError
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                if (handleError) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                }
                // Failures also end as GenericError, so collectors cannot tell a network error
                // from a rejected request.
                facebookDeleteStatus.value = RequestStatus.GenericError
            }
        })
    }

    /**
     * Same flow as deleteFacebookAccount, but the request also carries the password and results go
     * to deleteStatus.
     */
    fun deleteAccount(context: Context, reason: String, details: String? = null, password: String) {
        deleteStatus.value = RequestStatus.Loading
        val api = NetworkManager.authenticationAPI
        val call = api.deleteAccount(motive = reason, details = details, password = password)
        val url: String = call.request().url.toString()
        val handleError = true

        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    deleteStatus.value = RequestStatus.Success(Unit)
                    return
                }

                if (handleError) {
                    WsErrorHandler.handleError(url, response, null, context)
                }
                deleteStatus.value =RequestStatus.GenericError
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                if (handleError) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                }
                deleteStatus.value = RequestStatus.GenericError
            }
        })
    }
}
