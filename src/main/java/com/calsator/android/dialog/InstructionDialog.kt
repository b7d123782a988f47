/*
 * Collects a text message through the MessageDialog base, then asks which attendance groups of the
 * current event should receive it, and posts the trimmed text with the chosen group slugs through
 * the event API. Control runs from the base OK click to sendMessage, then to selectGroups, which
 * opens a multi-choice chooser whose OK button calls doSendMessage. The title and hint resources
 * are picked once, when the dialog is constructed, based on whether the current team is a female
 * team. A successful response shows a toast, broadcasts a refresh request, closes this dialog and
 * finishes the host activity; errors are passed to WsErrorHandler with a localized message.
 */
package com.calsator.android.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.calsator.android.R
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.CountResponse
import com.calsator.android.event.EventManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.notifier.Toaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InstructionDialog : MessageDialog() {

    /**
     * Read once when the dialog is constructed; selectGroups uses it with !!, so it must be
     * non-null by the time OK is tapped.
     */
    private val event = EventManager.event
    /**
     * Fixed at construction; the base class reads it through getTitleRes while inflating the view.
     */
    private val titleRes = if (UserDataManager.currentTeamIsFemaleTeam()) R.string.action_send_message_to_players_f else R.string.action_send_message_to_players
    private val hintRes = if (UserDataManager.currentTeamIsFemaleTeam()) R.string.hint_instructions_f else R.string.hint_instructions

    override fun getTitleRes() = titleRes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackingManager.trackPageView(view, Page.EVENT_SEND_COACH_MESSAGE)
    }

    /**
     * Called by the base OK button; nothing is sent yet, because recipients have to be chosen
     * first.
     */
    override fun sendMessage(message: String?) {
        selectGroups(message)
    }

    override fun getHintRes() = hintRes

    private fun selectGroups(message: String?) {
        val context = context
        // Without a context no chooser can be built, so a tap on a detached fragment does nothing.
        if (context == null) return
        // Filled by the multi-choice listener and passed to doSendMessage when OK is pressed, so
        // it holds the selection as it stands at that moment.
        val selectedGroups = ArrayList<String>()

        // Both arrays run parallel to attendanceGroups, so the listener's `which` index maps
        // straight back to arrayGroups. For example, groups [A, B, C] give names ["A", "B", "C"]
        // and all three unchecked.
        val groupsNames = arrayOfNulls<CharSequence>(event!!.attendanceGroups.size)

        val groupsChecked = BooleanArray(event!!.attendanceGroups.size)

        val arrayGroups = event!!.attendanceGroups
        for (i in arrayGroups.indices) {
            groupsNames[i] = arrayGroups[i].name
            // Every group starts unchecked, so each time the chooser opens the selection starts
            // empty.
            groupsChecked[i] = false
        }

        // OK sends whatever is selected, which may be an empty list, and turns a null message into
        // "". Cancel closes only the chooser and leaves the message dialog open.
        AlertDialog.Builder(context)
            .setTitle(R.string.title_select_recipients)
            .setMultiChoiceItems(groupsNames, groupsChecked)
            { _, which, isChecked ->
                val selectedGroup = arrayGroups[which]
                val slug = selectedGroup.slug
                // A check adds the slug and an uncheck removes it. For example, checking A,
                // checking C, then unchecking A leaves [slugC].
                if (isChecked) {
                    selectedGroups.add(slug)
                } else if (selectedGroups.contains(slug)) {
                    selectedGroups.remove(slug)
                }
            }
            .setPositiveButton(android.R.string.ok) { _, _ -> doSendMessage(context, message ?: "", selectedGroups) }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The context captured in selectGroups is used inside the callbacks, even if the fragment has
     * detached by then.
     */
    private fun doSendMessage(context: Context, message: String, groups: List<String>) {

        // The trim removes every character up to and including ' ' from both ends, so "  Hi\n" is
        // sent as "Hi". The call is enqueued, and Retrofit delivers the callbacks on the Android
        // main thread.
        NetworkManager.eventAPI
            .sendInstructions(message = message.trim { it <= ' ' }, groups = groups)
            .enqueue(object : Callback<CountResponse> {
                override fun onResponse(call: Call<CountResponse>, response: Response<CountResponse>) {
                    if (response.isSuccessful) {
                        Toaster.toast(R.string.msg_instructions_sent, Toast.LENGTH_LONG)
                        // Asks listeners to reload event data, using the captured context.
                        UpdateEventBroadcast.sendRefreshRequest(context)
                        // On success the dialog closes, if still added, allowing state loss, since
                        // the callback may arrive after state is saved, and the hosting activity is
                        // finished too.
                        if (isAdded) dismissAllowingStateLoss()
                        activity?.finish()
                    } else {
                        // A non-2xx response is reported with the call label, the response and a
                        // fallback error text.
                        WsErrorHandler.handleError("sendInstructions()", response, context.getString(R.string.err_instructions_sent), context)
                    }
                }

                override fun onFailure(call: Call<CountResponse>, t: Throwable) {
                    // A failure is not reported once the fragment is no longer attached.
                    if (!isAdded) return
                    WsErrorHandler.handleRequestFailure("sendInstructions()", t, context.getString(R.string.err_instructions_sent))
                }
            })
    }

    companion object {
        /**
         * Evaluates to "InstructionDialog"; usable as the fragment tag when the dialog is shown.
         */
        val TAG: String = InstructionDialog::class.java.simpleName
    }
}
