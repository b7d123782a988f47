/*
 * Tracks stadium request state for observers and makes the team API calls that list, create,
 * update and delete stadiums. Each call first sets its flow to Loading, then passes callbacks to
 * process that write Success or GenericError back to that flow. A successful create, update or
 * delete calls getStadiums, so the list flow goes back to Loading and then holds the refreshed
 * result.
 */
package com.calsator.android.team.stadium

import android.content.Context
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.RequestStatus
import com.calsator.android.data.ws.process
import com.calsator.android.data.ws.model.Stadium
import com.calsator.android.data.ws.response.ArrayResponse
import kotlinx.coroutines.flow.MutableStateFlow

class StadiumRepository {

    /**
     * Starts as Loading, so collectors see Loading even before the first fetch. Later it holds
     * either the whole array response or GenericError.
     */
    val stadiumListStatus = MutableStateFlow<RequestStatus<ArrayResponse<Stadium>>>(RequestStatus.Loading)
    /**
     * Both createStadium and updateStadium write this flow, so a collector cannot tell which of
     * the two produced a given state.
     */
    val createStadiumStatus = MutableStateFlow<RequestStatus<Unit>>(RequestStatus.Loading)
    val deleteStadiumStatus = MutableStateFlow<RequestStatus<Unit>>(RequestStatus.Loading)

    fun getStadiums(context: Context) {
        stadiumListStatus.value = RequestStatus.Loading
        NetworkManager
            .teamAPI
            .getStadiums()
            .process(
                onSuccess = { stadiumListStatus.value = RequestStatus.Success(it) },
                context = context,
                onError = { stadiumListStatus.value = RequestStatus.GenericError }
            )
    }

    fun createStadium(context: Context, name: String, address: String, access: String, details: String, phone: String, email: String) {
        createStadiumStatus.value = RequestStatus.Loading
        // Keys are the request's field names: phone and email are sent as phone_number and
        // email_address. Empty strings are passed through unchanged.
        val fields = mapOf(
            "name" to name,
            "address" to address,
            "access" to access,
            "details" to details,
            "phone_number" to phone,
            "email_address" to email
        )
        // The response body is ignored. Success here only marks the flow, then reloads the list.
        NetworkManager.teamAPI.createStadium(fields = fields).process(
            onSuccess = { _: Void? ->
                createStadiumStatus.value = RequestStatus.Success(Unit)
                //Reload the stadium list
                getStadiums(context)
            },
            context = context,
            onError = { createStadiumStatus.value = RequestStatus.GenericError }
        )
    }

    fun deleteStadium(context: Context, stadiumId: Int) {
        deleteStadiumStatus.value = RequestStatus.Loading
        NetworkManager.teamAPI.deleteStadium(stadiumId = stadiumId).process(
            onSuccess = { _: Void? ->
                deleteStadiumStatus.value = RequestStatus.Success(Unit)
                getStadiums(context)
            },
            context = context,
            onError = { deleteStadiumStatus.value = RequestStatus.GenericError }
        )
    }

    /**
     * Sends the same six fields as createStadium, addressed by stadiumId.
     */
    fun updateStadium(context: Context, stadiumId: Int, name: String, address: String, access: String, details: String, phone: String, email: String) {
        createStadiumStatus.value = RequestStatus.Loading
        val fields = mapOf(
            "name" to name,
            "address" to address,
            "access" to access,
            "details" to details,
            "phone_number" to phone,
            "email_address" to email
        )
        NetworkManager.teamAPI.updateStadium(stadiumId = stadiumId, fields = fields).process(
            onSuccess = { _: Void? ->
                createStadiumStatus.value = RequestStatus.Success(Unit)
                getStadiums(context)
            },
            context = context,
            onError = { createStadiumStatus.value = RequestStatus.GenericError }
        )
    }
}
