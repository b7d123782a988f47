/*
 * Handles the reply to the read acknowledgement sent by the acknowledge dispatcher. On success it
 * marks the thread read in the push manager and removes its notification, using
 * ThreadContainer.threadId as it stands when the reply arrives. Errors reach the error handler
 * only when handleError is set. Every outcome clears the dispatcher's shouldAcknowledge flag, so a
 * later new message can schedule another acknowledgement.
 */
package com.calsator.android.forum.thread

import android.content.Context
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.notification.NotificationHelper
import com.calsator.android.pusher.PusherManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AcknowledgeThreadCallback(
    private val handleError: Boolean,
    private val url: String,
    private val errorMessage: String?,
    private val context: Context,
    private val dispatcher: ThreadRepository.AcknowledgeDispatcher
) : Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        if (handleError) {
            WsErrorHandler.handleRequestFailure(url, t, errorMessage)
        }

        dispatcher.shouldAcknowledge = false
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            PusherManager.onThreadRead(ThreadContainer.threadId)
            NotificationHelper.removeThreadNotification(dispatcher.applicationContext, ThreadContainer.threadId)
        } else if (handleError) {
            WsErrorHandler.handleError(url, response, errorMessage, context)
        }

        dispatcher.shouldAcknowledge = false
    }
}
