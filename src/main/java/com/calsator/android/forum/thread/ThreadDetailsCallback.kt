/*
 * Handles the reply to the thread details request, either as an initial load or as a refresh, as
 * given by isRefreshing. A successful reply with a body goes to onThreadDetailsLoaded, which
 * clears threadDetailsLoadingCall itself when it ends. Any other outcome clears that field here,
 * after the error handler when handleError is set. Clearing it lets onThreadDetailsLoaded start
 * another refresh later, since it only does so while the field is null.
 */
package com.calsator.android.forum.thread

import android.content.Context
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.ThreadDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ThreadDetailsCallback(
    private val handleError: Boolean,
    private val url: String,
    private val errorMessage: String?,
    private val context: Context,
    private val repository: ThreadRepository,
    private val isRefreshing: Boolean
) : Callback<ThreadDetails> {

    override fun onFailure(call: Call<ThreadDetails>, t: Throwable) {
        if (handleError) {
            WsErrorHandler.handleRequestFailure(url, t, errorMessage)
        }
        repository.threadDetailsLoadingCall = null
        // Only a failed initial load reports a first page loading error, not a refresh.
        if (!isRefreshing) {
            repository.callback.firstPageLoadingError()
        }
    }

    override fun onResponse(call: Call<ThreadDetails>, response: Response<ThreadDetails>) {
        if (response.isSuccessful) {
            val result = response.body()
            if (result != null) {
                repository.onThreadDetailsLoaded(result, isRefreshing)
                return
            }
        }
        if (handleError) {
            WsErrorHandler.handleError(url, response, errorMessage, context)
        }
        repository.threadDetailsLoadingCall = null
        if (!isRefreshing) {
            repository.callback.firstPageLoadingError()
        }
    }
}
