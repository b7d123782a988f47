/*
 * A dialog that sends one invitation, with an optional message, to a group of player profiles for
 * the current team. When the view is created it closes at once if there are no ids; otherwise it
 * shows the member count, wires the send button and keeps the message field and loader. Pressing
 * send shows the loader and enqueues the request. On success it refreshes the player list, shows a
 * toast and closes. On an error or a failure it reports through WsErrorHandler and hides the
 * loader, so the dialog stays open for another try.
 */
package com.calsator.android.player.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.data.network.BackgroundDownloader
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.isSingleton
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Player ids come in through the constructor, not through arguments. A fragment that the system
 * recreates, after a rotation for example, has none and closes.
 */
class InviteMultiplePlayersDialog(
    private val playerIds: List<Int> = emptyList(),
) : DialogFragment() {
    /**
     * Both views are assigned in onViewCreated and read only by sendInvites, which can run only
     * after the send listener exists.
     */
    private lateinit var tilMessage: TextInputLayout
    lateinit var loader: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_invite_multiple_players, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Makes the window full width and as tall as its content. The safe calls skip this when
        // there is no dialog window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here leaves the click listener and the lateinit views unset, so sendInvites
        // can never run with an empty list.
        if (playerIds.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // The size is passed twice: once to pick the plural form and once as the format argument.
        // For example, 3 ids give the plural form filled with 3. Duplicates count here, but not in
        // the request.
        view.findViewById<TextView>(R.id.tv_members).text =
            view.context.resources.getQuantityString(
                R.plurals.label_members,
                playerIds.size,
                playerIds.size,
            )
        view.findViewById<View>(R.id.btn_send).setOnClickListener {
            sendInvites()
        }
        tilMessage = view.findViewById(R.id.til_message)
        loader = view.findViewById(R.id.loader)
    }

    private fun sendInvites() {
        loader.setVisible()
        // distinct() removes repeated ids, so [4, 4, 7] sends [4, 7]. A missing EditText sends an
        // empty message rather than null.
        val params =
            mapOf(
                "profile_ids" to playerIds.distinct().toTypedArray(),
                "message" to (tilMessage.editText?.text?.toString() ?: ""),
            )
        val call =
            NetworkManager.javaAPI.sendPlayerInvites(
                NetworkManager.getRequestHeaders(true, true),
                UserDataManager.currentTeamId,
                params,
            )
        // The context and URL are captured before enqueueing, so the callbacks can report errors
        // without reaching back into the views.
        val context = loader.context
        val url = call.request().url.toString()
        call.enqueue(
            object : Callback<Void> {
                override fun onResponse(
                    call: Call<Void>,
                    response: Response<Void>,
                ) {
                    if (response.isSuccessful) {
                        BackgroundDownloader.downloadPlayerList()
                        val resId =
                            when (playerIds.isSingleton()) {
                                true -> R.string.label_invitation_sent
                                else -> R.string.label_multiple_invites_sent
                            }
                        Toaster.toast(resId, Toast.LENGTH_LONG)
                        dismissAllowingStateLoss()
                    } else {
                        // The dialog and the typed message are kept, so the user can press send
                        // again once the loader is gone.
                        WsErrorHandler.handleError(
                            url,
                            response,
                            null,
                            context,
                        )
                        loader.setGone()
                    }
                }

                override fun onFailure(
                    call: Call<Void>,
                    t: Throwable,
                ) {
                    WsErrorHandler.handleRequestFailure(url, t, null)
                    loader.setGone()
                }
            },
        )
    }
}
