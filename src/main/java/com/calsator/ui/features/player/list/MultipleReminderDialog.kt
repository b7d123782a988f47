/*
 * Asks for confirmation, then sends one reminder request for players picked by status. The caller
 * fills players, reminderInformation and onFinished before the view is created. onViewCreated
 * shows the member label from reminderInformation and wires the confirm button to launchRequest.
 * That method turns the players into profile ids and posts them asynchronously. On success it runs
 * onFinished, shows a toast and closes the dialog; on failure it passes the error to
 * WsErrorHandler, hides the loader and leaves the dialog open for another try.
 */
package com.calsator.ui.features.player.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.gson.annotations.SerializedName
import com.calsator.android.R
import com.calsator.common.WsErrorHandler
import com.calsator.data.remote.NetworkManager
import com.calsator.domain.models.ReminderInformation
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.extensions.setPluralText
import com.calsator.ui.core.notifiers.Toaster
import com.calsator.ui.core.utils.setGone
import com.calsator.ui.core.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MultipleReminderDialog : DialogFragment() {
    val players = mutableListOf<Player>()
    lateinit var reminderInformation: ReminderInformation
    lateinit var onFinished: () -> Unit

    private lateinit var tvMembers: TextView
    private lateinit var btnConfirm: View
    private lateinit var loader: View


    /**
     * Ids follow a first-match rule, so a pending player who also has a pending parent is added
     * once, and a player matching neither branch is left out; for example, three players where
     * only the second has a pending parent yield one id. An empty id list is still sent.
     */
    private fun launchRequest() {
        loader.setVisible()
        val finalProfileIds = mutableListOf<Int>()
        players.forEach {
            when {
                it.status?.slug == "pending" ->
                    finalProfileIds.add(it.profileId)

                // a member is also reminded when one of its parents is still pending
                it.profile.parents.orEmpty().any { parent -> parent.status?.slug == "pending" } ->
                    finalProfileIds.add(it.profileId)

            }
        }

        val body = MultipleReminderObject(finalProfileIds.toList())
        val call = NetworkManager.playerAPI.sendMultipleReminder(body = body)
        val context = loader.context
        // The URL is read before enqueue so that both callbacks can report it to WsErrorHandler.
        val url = call.request().url.toString()
        call.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                loader.setGone()
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    onFinished()
                    Toaster.toast(R.string.msg_reminder_sent, Toast.LENGTH_LONG)
                    // Allowing state loss keeps the dismiss from throwing if the response arrives
                    // after the host has saved its state.
                    dismissAllowingStateLoss()
                    return
                }
                WsErrorHandler.handleError(url, response, null, context)
                loader.setGone()
            }
        })
    }


    /**
     * methods
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_multiple_reminder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The information and callback are plain fields, not arguments, so a dialog restored
        // without them closes at once instead of failing on a lateinit access.
        if (!::reminderInformation.isInitialized || !::onFinished.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        tvMembers = view.findViewById<TextView>(R.id.tv_members).apply {
            setPluralText(R.plurals.label_members, reminderInformation.reminderEmails)
        }

        btnConfirm = view.findViewById<View>(R.id.btn_confirm).apply {
            setOnClickListener { launchRequest() }
        }

        loader = view.findViewById(R.id.loader)
    }

    /**
     * models
     */
    data class MultipleReminderObject(
        @SerializedName("profile_ids") val profileIds: List<Int>,
        val message: String = ""
    )
}
