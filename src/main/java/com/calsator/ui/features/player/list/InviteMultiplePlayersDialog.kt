/*
 * Sends one invitation request covering all given player ids, with an optional message.
 * onViewCreated closes the dialog when there are no ids, shows the member count, wires the send
 * button and looks up the message field and loader that sendInvites relies on. On success it
 * reloads the player list, shows a toast and closes; on an error response or a failed request it
 * reports through WsErrorHandler and hides the loader so the user can send again.
 */
package com.calsator.ui.features.player.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.repositories.managers.BackgroundDownloader
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.notifiers.Toaster
import com.calsator.ui.core.utils.isSingleton
import com.calsator.ui.core.utils.setGone
import com.calsator.ui.core.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The ids are passed through the constructor and are not saved in the arguments bundle. A
 * fragment that the system recreates, after a rotation for example, has none and closes.
 */
class InviteMultiplePlayersDialog(private val playerIds: List<Int> = emptyList()) : DialogFragment() {

    /**
     * Set in onViewCreated; read only by sendInvites, which runs from the send button.
     */
    private lateinit var tilMessage: TextInputLayout
    private lateinit var loader: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_invite_multiple_players, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; it makes the dialog full width
        // and only as tall as its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (playerIds.isEmpty()) {
            // Returning here leaves the send button without a listener and the lateinit views
            // unset, so sendInvites cannot run.
            dismissAllowingStateLoss()
            return
        }

        val members = playerIds.size

        // The count picks the plural form and fills it in, so three ids choose the "other" form
        // showing 3.
        view.findViewById<TextView>(R.id.tv_members).text = view.context.resources.getQuantityString(R.plurals.label_members, members, members)

        view.findViewById<View>(R.id.btn_send).setOnClickListener { sendInvites() }

        tilMessage = view.findViewById(R.id.til_message)
        loader = view.findViewById(R.id.loader)
    }

    private fun sendInvites() {
        // The loader stays visible on success, since the dialog is dismissed; only error paths
        // hide it.
        loader.setVisible()

        // With no text in the message field, an empty string is sent.
        val body = mapOf(
            "profile_ids" to playerIds.filterNotNull().toTypedArray(),
            "message" to (tilMessage.editText?.text?.toString() ?: "")
        )

        val call = NetworkManager.javaAPI.sendPlayerInvites(NetworkManager.getRequestHeaders(true, true), UserDataManager.currentTeamId, body)
        val context = loader.context
        // The URL is read before enqueue so both callbacks can pass it to WsErrorHandler.
        val url = call.request().url.toString()
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    BackgroundDownloader.downloadPlayerList()
                    // One id gives the singular text, any other count the plural one.
                    Toaster.toast(if (playerIds.isSingleton()) R.string.label_invitation_sent else R.string.label_multiple_invites_sent, Toast.LENGTH_LONG)
                    dismissAllowingStateLoss()
                } else {
                    WsErrorHandler.handleError(url, response, context = context)
                    response.errorBody()
                    loader.setGone()
                }
            }

            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                WsErrorHandler.handleRequestFailure(url, throwable)
                if (throwable is HttpException) {
                    throwable.code()
                }
                loader.setGone()
            }
        })
    }
}
