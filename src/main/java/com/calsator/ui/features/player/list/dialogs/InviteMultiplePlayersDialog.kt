/*
 * A dialog that sends invites to a list of player profile ids for the current team in a single
 * request, with an optional message. The title uses a plural string based on how many ids there
 * are. The send button shows a loader and posts the ids and message. On success it triggers a
 * profile list refresh, shows a toast for one or many invites and closes the dialog. On failure it
 * only hides the loader, so the dialog stays open.
 */
package com.calsator.ui.features.player.list.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.BackgroundDownloader
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isSingleton
import com.calsator.ui.core.utils.fetchData
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * playerIds is taken through the constructor, not arguments. A fragment that the system recreates,
 * after a rotation for example, has none and closes.
 */
class InviteMultiplePlayersDialog(private val playerIds: List<Int> = emptyList()) : DialogFragment() {

    /**
     * Both fields are assigned in onViewCreated, which also wires the only caller of sendInvites,
     * so they are set before they are read.
     */
    private lateinit var loader: View
    private lateinit var tilMessage: TextInputLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_invite_multiple_players, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no ids there is nothing to invite, so the dialog closes; dismissAllowingStateLoss
        // does not throw if the state has already been saved.
        if (playerIds.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        view.apply {
            // The count is passed twice: once to choose the plural form and once as the format
            // argument, so three ids use the "other" form with 3 filled in.
            findViewById<TextView>(R.id.tvTitle).text =
                context.resources.getQuantityString(
                    R.plurals.invite_players_title,
                    playerIds.size,
                    playerIds.size
                )
            findViewById<View>(R.id.btnSendInvites).setOnClickListener { sendInvites() }
            tilMessage = findViewById(R.id.tilMessage)
            loader = findViewById(R.id.loaderBottom)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so it is widened here to full width with height
        // wrapping the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun sendInvites() {
        loader.setVisible()
        // If the message field has no EditText, an empty string is sent as the message.
        val params = mapOf(
            "profile_ids" to playerIds.toList().toTypedArray(),
            "message" to (tilMessage.editText?.text?.toString() ?: "")
        )
        // A non-2xx response is thrown as an HttpException instead of being returned, so only
        // successful responses reach onSuccess; the body itself may be null.
        fetchData(request = {
            NetworkManager.javaAPI.sendPlayerInvites(
                NetworkManager.getRequestHeaders(true, true),
                UserDataManager.currentTeamId,
                params
            ).awaitResponse().also { if (!it.isSuccessful) throw HttpException(it) }.body()
        }) {
            it.onSuccess {
                BackgroundDownloader.refreshProfileList()
                toastOnUIThread(
                    if (playerIds.isSingleton()) R.string.invite_player_sent else R.string.invite_players_sent,
                    Toast.LENGTH_LONG
                )
                dismissAllowingStateLoss()
            }
            it.onFailure {
                // No error message is shown here; hiding the loader lets the user press send
                // again.
                loader.setGone()
            }
        }
    }

}
