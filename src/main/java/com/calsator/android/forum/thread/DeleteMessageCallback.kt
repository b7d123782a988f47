/*
 * Handles the reply to a message delete request. A successful reply changes nothing here. A failed
 * request or an unsuccessful reply goes to the error handler only when handleError is set. This
 * callback never touches the local message list.
 */
package com.calsator.android.forum.thread

import android.content.Context
import com.calsator.android.data.ws.WsErrorHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteMessageCallback(
    private val handleError: Boolean,
    private val url: String,
    private val errorMessage: String?,
    private val context: Context
) : Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        if (handleError) {
            WsErrorHandler.handleRequestFailure(url, t, errorMessage)
        }
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            return
        }
        if (handleError) {
            WsErrorHandler.handleError(url, response, errorMessage, context)
        }
    }
}
