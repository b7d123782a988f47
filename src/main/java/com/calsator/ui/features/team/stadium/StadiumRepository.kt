/*
 * Sends stadium list, create, update and delete requests with Retrofit's asynchronous enqueue and
 * publishes each outcome in one of three MutableStateFlow fields that observers can collect. Every
 * method first sets its flow to Loading, then the callback sets Success or GenericError and passes
 * any failure to WsErrorHandler along with the request URL. A successful create, update or delete
 * then calls getStadiums, so the list flow goes back through Loading to a fresh result. Create and
 * update share one status flow, so an observer of it cannot tell which of them finished.
 */
package com.calsator.ui.features.team.stadium

import android.content.Context
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.remote.RequestResult
import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.domain.models.Stadium
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StadiumRepository {

    /**
     * Starts as Loading before any request is made, and on success holds the
     * ArrayResponse<Stadium> body.
     */
    val stadiumListStatus = MutableStateFlow<RequestResult>(RequestResult.Loading)
    val createStadiumStatus = MutableStateFlow<RequestResult>(RequestResult.Loading)
    /**
     * The initial Loading value looks the same as a delete that is still in flight.
     */
    val deleteStadiumStatus = MutableStateFlow<RequestResult>(RequestResult.Loading)

    fun createStadium(
        context: Context,
        name: String,
        address: String,
        access: String,
        details: String,
        phone: String,
        email: String
    ) {
        createStadiumStatus.value = RequestResult.Loading

        // Phone and email are sent under the keys phone_number and email_address, and all six
        // fields are sent even when they are empty.
        val body = mapOf(
            "name" to name,
            "address" to address,
            "access" to access,
            "details" to details,
            "phone_number" to phone,
            "email_address" to email
        )

        val call = NetworkManager.teamAPI.createStadium(body = body)
        // The URL is read from the prepared request before enqueue so that both callbacks can pass
        // it to WsErrorHandler.
        val url = call.request().url.toString()
        call.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                // Covers cases where no HTTP response arrives, such as a timeout; only the URL and
                // the throwable are passed here.
                WsErrorHandler.handleRequestFailure(url, t, null)
                createStadiumStatus.value = RequestResult.GenericError
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // isSuccessful means a 2xx status code, and the Void body is not inspected.
                if (response.isSuccessful) {
                    createStadiumStatus.value = RequestResult.Success(Unit)
                    // Starts a separate list request, so createStadiumStatus is already Success
                    // while stadiumListStatus is still Loading.
                    getStadiums(context)
                    return
                }
                // Non-2xx statuses such as 404 or 500 arrive here, not in onFailure.
                WsErrorHandler.handleError(url, response, null, context)
                createStadiumStatus.value = RequestResult.GenericError
            }
        })
    }

    fun deleteStadium(context: Context, stadiumId: Int) {
        deleteStadiumStatus.value = RequestResult.Loading

        val call = NetworkManager.teamAPI.deleteStadium(stadiumId = stadiumId)
        val url = call.request().url.toString()
        call.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                deleteStadiumStatus.value = RequestResult.GenericError
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    deleteStadiumStatus.value = RequestResult.Success(Unit)
                    // Reloads the list so that the deleted stadium drops out of stadiumListStatus.
                    getStadiums(context)
                    return
                }
                WsErrorHandler.handleError(url, response, null, context)
                deleteStadiumStatus.value = RequestResult.GenericError
            }
        })
    }

    fun getStadiums(context: Context) {
        stadiumListStatus.value = RequestResult.Loading

        val call = NetworkManager.teamAPI.getStadiums()
        val url = call.request().url.toString()
        call.enqueue(object : Callback<ArrayResponse<Stadium>> {
            override fun onFailure(call: Call<ArrayResponse<Stadium>>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                stadiumListStatus.value = RequestResult.GenericError
            }

            override fun onResponse(
                call: Call<ArrayResponse<Stadium>>,
                response: Response<ArrayResponse<Stadium>>
            ) {
                // A 2xx response with no body gives null here and is reported as GenericError, the
                // same as an HTTP error.
                val result = response.body()
                if (response.isSuccessful && result != null) {
                    stadiumListStatus.value = RequestResult.Success(result)
                    return
                }
                WsErrorHandler.handleError(url, response, null, context)
                stadiumListStatus.value = RequestResult.GenericError
            }
        })
    }

    // Reports through createStadiumStatus, like createStadium.
    fun updateStadium(
        context: Context,
        stadiumId: Int,
        name: String,
        address: String,
        access: String,
        details: String,
        phone: String,
        email: String
    ) {
        // If a create is still pending, this overwrites its state, and whichever callback finishes
        // last sets the final value.
        createStadiumStatus.value = RequestResult.Loading

        val body = mapOf(
            "name" to name,
            "address" to address,
            "access" to access,
            "details" to details,
            "phone_number" to phone,
            "email_address" to email
        )

        // stadiumId is passed separately from the body map, which carries the same six fields as
        // in createStadium.
        val call = NetworkManager.teamAPI.updateStadium(stadiumId = stadiumId, body = body)
        val url = call.request().url.toString()
        call.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                createStadiumStatus.value = RequestResult.GenericError
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    createStadiumStatus.value = RequestResult.Success(Unit)
                    // Refreshes the list so that the edited values appear in stadiumListStatus.
                    getStadiums(context)
                    return
                }
                WsErrorHandler.handleError(url, response, null, context)
                createStadiumStatus.value = RequestResult.GenericError
            }
        })
    }
}
