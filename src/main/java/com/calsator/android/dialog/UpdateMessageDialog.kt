package com.calsator.android.dialog

import android.os.Bundle
import android.view.View
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.ThreadMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Edits the text of a forum message; the field opens with the current text.
 */
class UpdateMessageDialog : MessageDialog() {

    private var text: String = ""
    private var realId: Long = 0L

    fun setText(text: String) {
        this.text = text
    }

    fun setRealId(realId: Long) {
        this.realId = realId
    }

    override fun getTitleRes() = R.string.updateMessageHeader

    override fun getHintRes() = R.string.enterNewMessage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            text = it.getString("text", text)
            realId = it.getLong("realId", realId)
        }
        editText.setText(text)
        editText.setSelection(text.length)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("text", text)
        outState.putLong("realId", realId)
    }

    override fun sendMessage(message: String?) {
        val body = (message ?: "").toRequestBody("text/plain".toMediaType())
        NetworkManager.forumAPI.updateMessage(messageId = realId, comment = body).enqueue(object : Callback<ThreadMessage> {
            override fun onResponse(call: Call<ThreadMessage>, response: Response<ThreadMessage>) {
                if (response.isSuccessful) {
                    dismissAllowingStateLoss()
                } else {
                    context?.let { WsErrorHandler.handleError("updateMessage()", response, it) }
                }
            }

            override fun onFailure(call: Call<ThreadMessage>, t: Throwable) {
                WsErrorHandler.handleRequestFailure("updateMessage()", t)
            }
        })
    }
}
