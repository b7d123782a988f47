/*
 * Handles the reply to the request for the thread's first page of messages. A successful reply
 * with a body goes to the repository's onFirstPageLoaded, and nothing more happens. Every other
 * outcome reaches firstPageLoadingError, so the screen always learns that the load ended.
 */
package com.calsator.android.forum.thread

import android.content.Context
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.ThreadMessageList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FirstPageCallback(
    private val handleError: Boolean,
    private val url: String,
    private val errorMessage: String?,
    private val context: Context,
    private val repository: ThreadRepository
) : Callback<ThreadMessageList> {

    override fun onFailure(call: Call<ThreadMessageList>, t: Throwable) {
        if (handleError) {
            WsErrorHandler.handleRequestFailure(url, t, errorMessage)
        }
        repository.callback.firstPageLoadingError()
    }

    override fun onResponse(call: Call<ThreadMessageList>, response: Response<ThreadMessageList>) {
        if (response.isSuccessful) {
            val result = response.body()
            if (result != null) {
                repository.onFirstPageLoaded(result)
                return
            }
        }
        // Also reached when a successful reply has a null body; the error handler gets the whole
        // response in that case too.
        if (handleError) {
            WsErrorHandler.handleError(url, response, errorMessage, context)
        }
        repository.callback.firstPageLoadingError()
    }
}
