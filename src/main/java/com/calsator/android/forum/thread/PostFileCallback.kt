/*
 * Handles the reply to a message post that carries a file, known on screen by tempId. A successful
 * reply with a body is appended to the shared thread's message list, passed to the push manager
 * flagged as the user's own message, and reported as posting success. Anything else is reported as
 * a posting error. Every outcome then stops and drops the upload dispatcher for tempId and removes
 * the stored pair, so cancelUpload and clean no longer reach this call.
 */
package com.calsator.android.forum.thread

import android.content.Context
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.ThreadMessage
import com.calsator.android.pusher.PusherManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostFileCallback(
    private val handleError: Boolean,
    private val url: String,
    private val errorMessage: String?,
    private val context: Context,
    private val repository: ThreadRepository,
    private val tempId: Long,
    private val requestCall: Call<ThreadMessage>,
    private val pair: Pair<Long, Call<ThreadMessage>>
) : Callback<ThreadMessage> {

    override fun onFailure(call: Call<ThreadMessage>, t: Throwable) {
        if (handleError) {
            WsErrorHandler.handleRequestFailure(url, t, errorMessage)
        }
        // Passes whether the call was canceled, so a cancel from cancelUpload or clean can be told
        // apart from a real failure.
        repository.callback.messagePostingError(tempId, requestCall.isCanceled)
        repository.cleanDispatcher(tempId)
        repository.uploadRequests.remove(pair)
    }

    override fun onResponse(call: Call<ThreadMessage>, response: Response<ThreadMessage>) {
        if (response.isSuccessful) {
            val result = response.body()
            if (result != null) {
                ThreadContainer.thread.messages?.add(result)
                PusherManager.postNewComment(result, true)
                repository.callback.messagePostingSuccess(tempId, result)
                repository.cleanDispatcher(tempId)
                repository.uploadRequests.remove(pair)
                return
            }
        }

        if (handleError) {
            WsErrorHandler.handleError(url, response, errorMessage, context)
        }
        repository.callback.messagePostingError(tempId, requestCall.isCanceled)
        repository.cleanDispatcher(tempId)
        repository.uploadRequests.remove(pair)
    }
}
