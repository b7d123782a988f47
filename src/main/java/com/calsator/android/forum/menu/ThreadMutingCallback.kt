/*
 * Handles the outcome of the mute or unmute request. On success it starts a thread refresh and,
 * without waiting for it, sets the view model's muting state to the requested isMuted. The refresh
 * callback stops loading afterwards. On failure or an error status the error is reported if
 * handleError is set, and loading stops right away.
 */
package com.calsator.android.forum.menu

import android.content.Context
import com.calsator.android.data.ws.WsErrorHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ThreadMutingCallback(
    private val handleError: Boolean,
    private val url: String,
    private val errorMessage: String?,
    private val context: Context,
    private val activity: ThreadMenuActivity,
    private val isMuted: Boolean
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
            activity.refreshThread()
            // Uses the value that was requested rather than one read from the server. For example,
            // muting sets the view model to muted even before the refresh returns.
            activity.viewModel.updateThreadMuting(isMuted)
        } else {
            if (handleError) {
                WsErrorHandler.handleError(url, response, errorMessage, context)
            }
            activity.viewModel.stopLoading()
        }
    }
}
