/*
 * Asks the user to confirm removing a player from a team, then sends the delete request with this
 * dialog as its Retrofit callback. player and teamId must be set before showing; if player is
 * still unset when the view is created, the dialog dismisses itself at once. OK shows the loader
 * and enqueues the request. On success the dialog dismisses, finishes the host activity and shows
 * a toast. Any other result hides the loader and passes the error to WsErrorHandler.
 */
package com.calsator.android.core.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import com.cyrillrx.templates.RequestListener
import com.cyrillrx.notifier.Toaster
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.utils.toIntNullable
import com.calsator.android.ws.WsErrorHandler
import com.calsator.android.ws.model.Player
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeletePlayerDialog : DialogFragment(), Callback<Player>, RequestListener {

    var teamId: Int = 0
    lateinit var player: Player

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_delete_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::player.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        // Tapping the label text toggles the checkbox, so the whole line acts as one control.
        requireView().findViewById<TextView>(R.id.tvCheckbox).setOnClickListener { requireView().findViewById<CheckBox>(R.id.checkbox).isChecked = !requireView().findViewById<CheckBox>(R.id.checkbox).isChecked }

        requireView().findViewById<Button>(R.id.btnOk).setOnClickListener { deletePlayer() }
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Flushes pending fragment transactions so the removal from dismiss takes effect right
        // away rather than later.
        fragmentManager?.executePendingTransactions()
    }

    private fun deletePlayer() {

        onStartLoading()

        // The checkbox is inverted: when it is checked, no email is sent.
        val sendEmail = requireView().findViewById<CheckBox>(R.id.checkbox).isChecked.not()

        CalsaTorApp.getApi().deletePlayer(teamId, player.getProfileId(), sendEmail.toIntNullable()).enqueue(this)
    }

    override fun onResponse(call: Call<Player>?, response: Response<Player>?) {
        // The response can arrive after the view is destroyed; in that case it is ignored,
        // including error reporting, since the loader helpers call requireView.
        if (view == null) return
        onStopLoading()
        if (response == null || !response.isSuccessful) {
            WsErrorHandler.handleError("deletePlayer()", response, context)
            return
        }

        dismiss()

        activity?.finish()

        Toaster.show(R.string.label_player_delete, Toast.LENGTH_LONG)
    }

    override fun onFailure(call: Call<Player>?, t: Throwable?) {
        // Loader handling needs a live view, but the failure is still passed to WsErrorHandler
        // either way.
        if (view != null) onRequestFailure()
        WsErrorHandler.handleRequestFailure("deletePlayer()", t)
    }

    override fun onRequestFailure() {
        requireView().findViewById<View>(R.id.loader).visibility = View.GONE
    }

    override fun onStartLoading() {
        requireView().findViewById<View>(R.id.loader).visibility = View.VISIBLE
    }

    override fun onStopLoading() {
        requireView().findViewById<View>(R.id.loader).visibility = View.GONE
    }

}
