/*
 * A confirmation dialog that sends a reminder to players who are still pending. The caller fills
 * reminderInformation, onFinished and players before the dialog is shown. If either lateinit is
 * missing when the view is created, the dialog closes straight away. Confirming shows the loader,
 * builds the id list from players and enqueues the request. On success it calls onFinished, shows
 * a toast and closes. On an error or a failure it reports through WsErrorHandler and hides the
 * loader.
 */
package com.calsator.android.player.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.gson.annotations.SerializedName
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.ReminderInformation
import com.calsator.android.utils.extensions.setPluralText
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MultipleReminderDialog : DialogFragment() {
    /**
     * Supplies only the member count shown; it does not decide which ids are sent.
     */
    lateinit var reminderInformation: ReminderInformation
    /**
     * Runs after a successful send, before the toast and before the dialog closes.
     */
    lateinit var onFinished: () -> Unit

    /**
     * The ids that are sent are picked from this list. If it is empty, the request still goes out
     * with an empty profile_ids list.
     */
    val players = mutableListOf<Player>()

    private lateinit var tvMembers: TextView
    private lateinit var btnConfirm: View
    lateinit var loader: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_multiple_reminder, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both fields live only in memory, so an instance that was recreated without them closes
        // here instead of crashing on first access.
        if (!::reminderInformation.isInitialized || !::onFinished.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        tvMembers =
            view.findViewById<TextView>(R.id.tv_members).apply {
                // The count comes from reminderInformation, not from players, so the number shown
                // need not match the number of ids sent.
                setPluralText(R.plurals.label_members, reminderInformation.reminderEmails)
            }
        btnConfirm =
            view.findViewById<View>(R.id.btn_confirm).apply {
                setOnClickListener {
                    launchRequest()
                }
            }
        loader = view.findViewById(R.id.loader)
    }

    private fun launchRequest() {
        loader.setVisible()
        // Pending players, or players with at least one pending parent
        val reminderObject =
            MultipleReminderObject(
                profileIds =
                    players
                        .fold(mutableListOf<Int>()) { acc, player ->
                            when {
                                // The branches are checked in order, so a player who is pending
                                // and also has a pending parent is added once. For example: A is
                                // pending and is added; B is not pending but has parents
                                // [accepted, pending] and is added; C is not pending and has no
                                // parents, so it is skipped.
                                player.status?.slug == Player.Status.STATUS_PENDING -> acc.add(player.profileId)
                                // The `== true` treats null parents, or a null status, as no match
                                // rather than throwing.
                                player
                                    .profile
                                    .parents
                                    ?.any { it.status?.slug == Player.Status.STATUS_PENDING } == true -> acc.add(player.profileId)
                            }
                            // fold has to return the accumulator, because add() returns a Boolean.
                            // toList() then turns it into the read-only list the body expects.
                            acc
                        }.toList(),
            )
        val call = NetworkManager.playerAPI.sendMultipleReminder(body = reminderObject)
        val context = loader.context
        val url = call.request().url.toString()
        call.enqueue(
            object : Callback<Void> {
                override fun onResponse(
                    call: Call<Void>,
                    response: Response<Void>,
                ) {
                    if (response.isSuccessful) {
                        // onFinished runs before dismissal, while the fragment is still attached.
                        onFinished()
                        Toaster.toast(R.string.msg_reminder_sent, Toast.LENGTH_LONG)
                        dismissAllowingStateLoss()
                    } else {
                        WsErrorHandler.handleError(
                            url,
                            response,
                            null,
                            context,
                        )
                        // The dialog stays open, so confirm can be pressed again.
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

    /**
     * Gson serializes profileIds as "profile_ids". message keeps its own name and defaults to an
     * empty string.
     */
    data class MultipleReminderObject(
        @SerializedName("profile_ids")
        val profileIds: List<Int>,
        val message: String = "",
    )
}
