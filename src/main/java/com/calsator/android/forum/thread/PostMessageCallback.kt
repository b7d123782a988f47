/*
 * Handles the reply to a text-only message post, known on screen by tempId. A successful reply
 * with a body is appended to the shared thread's message list, passed to the push manager flagged
 * as the user's own message, and reported as posting success. A failed request, an unsuccessful
 * reply or a null body is reported as a posting error. isCanceled is always false, because text
 * posts are never stored for canceling.
 */
package com.calsator.android.forum.thread

import android.content.Context
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.ThreadMessage
import com.calsator.android.pusher.PusherManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostMessageCallback(
        private val handleError: Boolean,
        private val url: String,
        private val errorMessage: String?,
        private val context: Context,
        private val repository: ThreadRepository,
        private val tempId: Long
): Callback<ThreadMessage> {

    override fun onFailure(call: Call<ThreadMessage>, t: Throwable) {
        if (handleError) {
            WsErrorHandler.handleRequestFailure(url, t, errorMessage)
        }
        repository.callback.messagePostingError(tempId, false)
    }

    override fun onResponse(call: Call<ThreadMessage>, response: Response<ThreadMessage>) {
        if (response.isSuccessful) {
            val result = response.body()
            if (result != null) {
                ThreadContainer.thread.messages?.add(result)

                PusherManager.postNewComment(result, true)

                repository.callback.messagePostingSuccess(tempId, result)
                return
            }
        }
        if (handleError) {
            WsErrorHandler.handleError(url, response, errorMessage, context)
        }
        repository.callback.messagePostingError(tempId, false)
    }
}
