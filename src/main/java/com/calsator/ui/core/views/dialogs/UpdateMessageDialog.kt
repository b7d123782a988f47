/*
 * Edits an existing forum message. The dialog is prefilled with the current text, and when the
 * user sends, it uploads the new text as a plain-text body for message realId and closes on
 * success. The text and id survive recreation through the saved-state bundle.
 */
package com.calsator.ui.core.views.dialogs

import android.os.Bundle
import android.view.View
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.ui.core.utils.fetchData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class UpdateMessageDialog : MessageDialog() {

    lateinit var text: String
    var realId: Long = 0L

    override val titleRes: Int
        get() = R.string.updateMessageHeader

    override val hintRes: Int
        get() = R.string.enterNewMessage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        savedInstanceState?.let {
            // Restored values replace whatever the caller set, so a recreated dialog keeps the
            // user's last saved text and id.
            it.getString("text")?.let { saved -> text = saved }
            realId = it.getLong("realId", realId)
        }

        // text must be set by the caller or restored above, otherwise this access throws; the
        // cursor is then placed after the last character.
        editText.setText(text)
        editText.setSelection(text.length)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::text.isInitialized) outState.putString("text", text)
        outState.putLong("realId", realId)
    }

    private fun updateMessage(newMessage: String?) {
        // A null message is sent as an empty body.
        val body = (newMessage ?: "").toRequestBody("text/plain".toMediaType())

        this@UpdateMessageDialog.fetchData({
            NetworkManager.forumAPI.updateMessage(messageId = realId, comment = body)
        }) {
            it.onSuccess {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun sendMessage(message: String) {
        updateMessage(message)
    }
}
