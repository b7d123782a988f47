/*
 * Confirmation dialog that deletes the player it was given. OK calls deletePlayer, which shows the
 * loader and sends the checkbox state as the force flag. On success the player list reloads in the
 * background, the dialog and its host activity close and a toast confirms. On error only the
 * loader hides, so the user can try again.
 */
package com.calsator.android.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.calsator.android.R
import com.calsator.android.data.network.BackgroundDownloader
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.process
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.toIntNullable

class DeletePlayerDialog : DialogFragment() {

    /**
     * Must be set before the dialog is shown. A dialog that the system recreates, after a rotation
     * for example, has none and closes.
     */
    lateinit var player: Player
    internal lateinit var loader: View
    private lateinit var checkbox: CheckBox

    private fun deletePlayer() {
        loader.setVisible()
        // The flag is the inverse of the box: leaving it unchecked sends true, converted by
        // toIntNullable.
        val isDeleted = !checkbox.isChecked
        // The dialog is dismissed only while still attached, since the response may arrive after
        // the fragment was removed.
        NetworkManager.playerAPI.deletePlayer(profileId = player.profileId, force = isDeleted.toIntNullable()).process(
            context = checkbox.context,
            onError = {
                loader.setGone()
            },
            onSuccess = { _: Player ->
                BackgroundDownloader.downloadPlayerList()
                if (isAdded) this.dismissAllowingStateLoss()
                activity?.finish()
                Toaster.toast(R.string.label_player_delete, Toast.LENGTH_LONG)
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature must run before the window's content is set, so it sits ahead of the
        // inflation.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_delete_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::player.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        loader = view.findViewById(R.id.loader)
        checkbox = view.findViewById(R.id.checkbox)

        loader = view.findViewById(R.id.loader)
        val checkboxText = view.findViewById<View>(R.id.tv_checkbox)

        // Tapping the label toggles the box as well.
        checkboxText.setOnClickListener {
            checkbox.isChecked = !checkbox.isChecked
        }

        view.findViewById<View>(R.id.btn_ok).setOnClickListener {
            deletePlayer()
        }

        view.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }
}
