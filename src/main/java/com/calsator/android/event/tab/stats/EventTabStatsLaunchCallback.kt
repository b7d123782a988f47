/*
 * Retrofit callback for the event stats request that sends the result back to
 * EventTabStatsFragment. A successful response with a body stops the loader and is handed to
 * fragment.bind. A network failure, an error status or an empty body is reported through
 * WsErrorHandler when handleError is set, and the loader is stopped in every case.
 */
package com.calsator.android.event.tab.stats

import android.content.Context
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.PlayerStatsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventTabStatsLaunchCallback(
    private val handleError: Boolean,
    private val url: String,
    private val errorMessage: String?,
    private val context: Context,
    private val fragment: EventTabStatsFragment,
    fragment1: EventTabStatsFragment
) : Callback<PlayerStatsResponse> {

    override fun onFailure(call: Call<PlayerStatsResponse>, t: Throwable) {
        if (handleError) {
            WsErrorHandler.handleRequestFailure(url, t, errorMessage)
        }
        fragment.statsViewModel.stopLoading()
    }

    override fun onResponse(
        call: Call<PlayerStatsResponse>,
        response: Response<PlayerStatsResponse>
    ) {
        // A successful status with a null body falls through to the error path below.
        if (response.isSuccessful) {
            response.body()?.let {
                fragment.statsViewModel.stopLoading()
                fragment.bind(it)
                return
            }
        }

        if (handleError) {
            WsErrorHandler.handleError(url, response, errorMessage, context)
        }

        fragment.statsViewModel.stopLoading()
    }

}
