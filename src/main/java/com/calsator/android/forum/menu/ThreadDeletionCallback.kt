/*
 * Handles the outcome of the thread-deletion request. On success it broadcasts that the current
 * thread was deleted and closes the menu activity without stopping loading. On a transport failure
 * or an error status it reports the error only if handleError is set, then stops loading so the
 * menu can be used again.
 */
package com.calsator.android.forum.menu

import android.content.Context
import com.calsator.android.broadcast.ThreadBroadcast
import com.calsator.android.data.ws.WsErrorHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ThreadDeletionCallback(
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
            ThreadBroadcast.currentThreadWasDeleted(activity)
            activity.finish()
        } else {
            if (handleError) {
                WsErrorHandler.handleError(url, response, errorMessage, context)
            }
            activity.viewModel.stopLoading()
        }
    }
}
