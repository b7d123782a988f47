/*
 * Handles the outcome of the thread-details request that refreshThread sends. A successful
 * response with a body stops loading and stores the details through DatabaseManager.insertThread.
 * A successful response with no body is treated as an error. Every branch stops loading, so this
 * callback closes out the loading started by removal or muting requests.
 */
package com.calsator.android.forum.menu

import android.content.Context
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.ThreadDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ThreadRefreshCallback(
    private val handleError: Boolean,
    private val url: String,
    private val errorMessage: String?,
    private val context: Context,
    private val activity: ThreadMenuActivity
) :
    Callback<ThreadDetails> {
    override fun onFailure(call: Call<ThreadDetails>, t: Throwable) {
        if (handleError) {
            WsErrorHandler.handleRequestFailure(url, t, errorMessage)
        }
        activity.viewModel.stopLoading()
    }

    override fun onResponse(call: Call<ThreadDetails>, response: Response<ThreadDetails>) {
        if (response.isSuccessful) {
            val body = response.body()
            // A 2xx response can still have a null body. That case goes through handleError with
            // the response, just like an error status.
            if (body != null) {
                // Loading stops before the database write.
                activity.viewModel.stopLoading()
                DatabaseManager.insertThread(body)
            } else {
                if (handleError) {
                    WsErrorHandler.handleError(url, response, errorMessage, context)
                }
                activity.viewModel.stopLoading()
            }
        } else {
            if (handleError) {
                WsErrorHandler.handleError(url, response, errorMessage, context)
            }
            activity.viewModel.stopLoading()
        }
    }
}
