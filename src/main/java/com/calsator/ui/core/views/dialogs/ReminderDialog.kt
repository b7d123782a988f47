/*
 * A reminder variant of MessageDialog that supplies its title and hint and sends the typed text to
 * the event API as a reminder. A blank or whitespace-only message sends a plain reminder, and any
 * other text goes out as the reminder message. The two success paths differ: only the plain one
 * broadcasts an event refresh, and only the message one can finish the activity.
 */
package com.calsator.ui.core.views.dialogs

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.calsator.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData

class ReminderDialog : MessageDialog() {

    /**
     * Only checked after a reminder sent with a message, and its default is true.
     */
    var finishAfterSuccess : Boolean = true

    override val titleRes: Int = R.string.send_reminder
    override val hintRes: Int = R.string.send_message_hint

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackingManager.trackPageView(Page.EVENT_SEND_REMINDER)
    }

    override fun sendMessage(message : String) {
        // Trimming makes whitespace-only input count as empty, so it takes the plain-reminder
        // branch.
        if (message?.trim().isNullOrEmpty()) {
            fetchData(
                action = { NetworkManager.eventAPI.sendReminder() }
            ) { result ->
                result.onSuccess {
                    toastOnUIThread(R.string.reminder_sent, Toast.LENGTH_LONG)
                    // The refresh is only broadcast while the dialog is still attached to a
                    // context.
                    if (context != null) {
                        UpdateEventBroadcast.sendRefreshRequest()
                    }
                    dismissAllowingStateLoss()
                }
            }
        } else {
            // Only success is handled, so a failed send leaves the dialog open with its text.
            fetchData(
                action = { NetworkManager.eventAPI.sendReminder(reminderMessage = message!!) }
            ) { result ->
                result.onSuccess {
                    toastOnUIThread(R.string.reminder_sent_with_msg, Toast.LENGTH_LONG)
                    dismissAllowingStateLoss()
                    if (finishAfterSuccess) {
                        activity?.finish()
                    }
                }
            }
        }
    }
}
