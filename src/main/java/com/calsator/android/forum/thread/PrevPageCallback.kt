/*
 * Handles the reply to the request for the page of older messages. A successful reply with a body
 * goes to the repository's onPrevPageLoaded, which stores the next prev link and hands the
 * messages to the screen. Unlike the first page callback, failures and null bodies only reach the
 * error handler when handleError is set; the screen is not told.
 */
package com.calsator.android.forum.thread

import android.content.Context
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.ThreadMessageList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrevPageCallback(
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
    }

    override fun onResponse(call: Call<ThreadMessageList>, response: Response<ThreadMessageList>) {
        if (response.isSuccessful) {
            val result = response.body()
            if (result != null) {
                repository.onPrevPageLoaded(result)
                return
            }
        }
        if (handleError) {
            WsErrorHandler.handleError(url, response, errorMessage, context)
        }
    }
}
