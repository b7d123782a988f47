/*
 * A message dialog that sends a reminder for the current event, with or without text. sendMessage
 * chooses between two API calls based on whether the trimmed text is empty. A blank text calls the
 * parameterless sendReminder; on success it shows a toast, broadcasts a refresh and closes the
 * dialog. Any other text calls sendReminder with the message; on success it shows a toast, closes
 * the dialog and finishes the host activity. In both branches errors reach WsErrorHandler only
 * while a context is available.
 */
package com.calsator.android.dialog

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.calsator.android.R
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.CountResponse
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.notifier.Toaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReminderDialog : MessageDialog() {

    /**
     * Fixed resources, returned to the base class while the view is inflated.
     */
    private val titleRes = R.string.title_reminder
    private val hintRes = R.string.hint_reminder

    override fun getTitleRes() = titleRes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackingManager.trackPageView(view, Page.EVENT_SEND_REMINDER)
    }

    /**
     * Called by the base OK button with the field's current text.
     */
    override fun sendMessage(message: String?) {
        // A blank message sends the default reminder without text
        if (message?.trim { it <= ' ' }.isNullOrEmpty()) {
            NetworkManager.eventAPI
                .sendReminder()
                .enqueue(object : Callback<CountResponse> {
                    override fun onResponse(call: Call<CountResponse>, response: Response<CountResponse>) {
                        if (response.isSuccessful) {
                            Toaster.toast(R.string.msg_reminder_sent, Toast.LENGTH_LONG)
                            // context is null after detaching; the refresh is then skipped, but
                            // the toast and dismiss still run.
                            context?.let {
                                UpdateEventBroadcast.sendRefreshRequest(it)
                            }
                            dismissAllowingStateLoss()
                        } else {
                            // An error response is reported only while a context is attached.
                            context?.let {
                                WsErrorHandler.handleError("sendReminder()", response, it.getString(R.string.err_reminder_sent), it)
                            }
                        }
                    }

                    override fun onFailure(call: Call<CountResponse>, t: Throwable) {
                        // This reports the failure only while the fragment is still
                        // attached.
                        context?.let {
                            WsErrorHandler.handleRequestFailure("sendReminder()", t, it.getString(R.string.err_reminder_sent))
                        }
                    }
                })
        } else {
            // The message is sent untrimmed, as typed, so "  Hi " keeps its spaces. The !! cannot
            // fail here because a null message took the first branch.
            val c = NetworkManager.eventAPI
                .sendReminder(message = message!!)

            c.enqueue(object : Callback<CountResponse> {
                override fun onResponse(call: Call<CountResponse>, response: Response<CountResponse>) {
                    if (response.isSuccessful) {
                        Toaster.toast(R.string.msg_reminder_sent, Toast.LENGTH_LONG)
                        // Unlike the blank branch, no refresh broadcast is sent, and the host
                        // activity is finished.
                        dismissAllowingStateLoss()
                        activity?.finish()
                    } else {
                        context?.let {
                            WsErrorHandler.handleError("sendInstructions()", response, it.getString(R.string.err_reminder_sent), it)
                        }
                    }
                }

                // A failure is reported only while the fragment still has a context.
                override fun onFailure(call: Call<CountResponse>, t: Throwable) {
                    context?.let {
                        WsErrorHandler.handleRequestFailure("sendInstructions()", t, it.getString(R.string.err_reminder_sent))
                    }
                }
            })
        }
    }

    /**
     * Read by the base class as the input field's hint.
     */
    override fun getHintRes() = hintRes
}
