/*
 * Confirmation dialog that deletes a player's profile on the server. The caller must assign player
 * before the view is created, or the dialog closes at once. The OK button shows the loader and
 * enqueues a Retrofit delete call. On success the callback refreshes the player list, closes the
 * dialog and its host activity, and shows a toast. On failure it reports the error and hides the
 * loader so the user can retry.
 */
package com.calsator.ui.core.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.calsator.android.R
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.data.repositories.managers.BackgroundDownloader
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.notifiers.Toaster
import com.calsator.ui.core.utils.setGone
import com.calsator.ui.core.utils.setVisible
import com.calsator.ui.core.utils.toIntNullable

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeletePlayerDialog() : DialogFragment() {
    lateinit var player: Player
    lateinit var loader: View
    private lateinit var checkbox: android.widget.CheckBox

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(STYLE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_delete_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // player is a plain field and is not part of the saved fragment state, so a dialog rebuilt
        // without it closes instead of building its buttons.
        if (!::player.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        loader = view.findViewById(R.id.loader)
        checkbox = view.findViewById(R.id.checkbox)
        loader = view.findViewById(R.id.loader)

        // Tapping the label toggles the checkbox too, so the text acts as part of the control.
        view.findViewById<View>(R.id.tv_checkbox).setOnClickListener { checkbox.isChecked = !checkbox.isChecked }
        view.findViewById<View>(R.id.btn_ok).setOnClickListener { deletePlayer() }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
    }

    private fun deletePlayer() {
        loader.setVisible()
        // A checked box means keep bank accounts, so the flag is inverted before conversion:
        // checked sends false and unchecked sends true.
        val deleteBankAccounts = !checkbox.isChecked
        val call = NetworkManager.playerAPI.deletePlayer(
            profileId = player.profileId,
            deleteBankAccounts = deleteBankAccounts.toIntNullable()
        )
        // The context and URL are captured before enqueueing so the callbacks can pass them to the
        // error handler.
        val context = checkbox.context
        val url = call.request().url().toString()
        call.enqueue(object : Callback<Player> {
            override fun onFailure(call: Call<Player>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                loader.setGone()
            }

            override fun onResponse(call: Call<Player>, response: Response<Player>) {
                // Success needs both a 2xx code and a non-null body; a 2xx reply with no body goes
                // to the error path instead.
                if (response.isSuccessful && response.body() != null) {
                    BackgroundDownloader.downloadPlayerList()
                    dismissAllowingStateLoss()
                    activity?.finish()
                    Toaster.toast(R.string.label_player_delete, Toast.LENGTH_LONG)
                    return
                }
                WsErrorHandler.handleError(url, response, null, context)
                response.code()
                loader.setGone()
            }
        })
    }
}
