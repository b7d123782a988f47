/*
 * Handles the outcome of the request that removes a participant from the thread. A successful
 * response starts a thread refresh and leaves the loading state on. Transport failures and error
 * statuses report the error only when handleError is true, then stop loading.
 */
package com.calsator.android.forum.menu

import android.content.Context
import com.calsator.android.data.ws.WsErrorHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ParticipantRemovalCallback(
    private val handleError: Boolean,
    private val url: String,
    private val errorMessage: String?,
    private val context: Context,
    private val activity: ThreadMenuActivity
) :
    Callback<Void> {
    override fun onFailure(call: Call<Void>, t: Throwable) {
        if (handleError) {
            WsErrorHandler.handleRequestFailure(url, t, errorMessage)
        }
        activity.viewModel.stopLoading()
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            // Loading is not stopped here because ThreadRefreshCallback stops it in every outcome
            // of the refresh.
            activity.refreshThread()
        } else {
            if (handleError) {
                WsErrorHandler.handleError(url, response, errorMessage, context)
            }
            activity.viewModel.stopLoading()
        }
    }
}
