/*
 * Shows a confirmation dialog for cancelling an event. It has a checkbox to warn players and a
 * message field that is visible only while the box is checked. Pressing OK shows the progress view
 * and sends a cancel request through the event API with the checkbox state and the typed message.
 * On success it requests event and calendar refreshes, shows a toast, finishes the host activity
 * and dismisses itself; failed or error responses go to WsErrorHandler. The views found in
 * onCreateView are kept in fields that cancelEvent and its callback read later, so the request can
 * only be sent once the view exists.
 */
package com.calsator.android.event.edition.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.broadcast.RefreshCalendarBroadcast
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Event
import com.calsator.android.event.EventManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Dialog used to be displayed when user clicks on the 'cancel event' button
 *
 *
 * It allows the user to cancel an event
 *
 */
class CancelEventDialog : DialogFragment() {
    private lateinit var tilMessage: TextInputLayout
    private lateinit var loader: View
    private lateinit var checkBox: CheckBox


    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Hide dialog title and show keyboard
        dialog?.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }

        val view = inflater.inflate(R.layout.dialog_cancel_event, container, false)

        checkBox = view.findViewById(R.id.checkbox)
        // The listener reads tilMessage only when the box changes, so assigning tilMessage a few
        // lines later is still in time.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            tilMessage.isVisible = isChecked
        }

        // Tapping the label toggles the checkbox, which fires the listener above and shows or
        // hides the message field. The label wording depends on the current team's female-team
        // flag.
        view.findViewById<TextView>(R.id.tv_checkbox).apply {
            setOnClickListener {
                checkBox.isChecked = !checkBox.isChecked
            }
            setText(
                if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_cancel_warn_players_f
                else R.string.label_cancel_warn_players
            )
        }

        tilMessage = view.findViewById(R.id.til_message)

        // For a past event the warn option and the message field are hidden. The checkbox keeps
        // whatever state it already had, and that state is still sent with the request.
        if (EventManager.event?.isPast().isTrue()) {
            view.findViewById<View>(R.id.ll_checkbox).isVisible = false
            tilMessage.isVisible = false
        }

        loader = view.findViewById(android.R.id.progress)

        view.findViewById<View>(R.id.btn_ok).setOnClickListener { cancelEvent() }

        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }

        return view
    }

    private fun cancelEvent() {

        loader.setVisible()

        // The text is read even when the field is hidden, so text typed before unchecking the box
        // is still sent. It becomes an empty string when the layout has no edit text.
        val message = tilMessage.editText?.text?.toString() ?: ""

        NetworkManager.eventAPI.cancelEvent(cancel = true, warnPlayers = checkBox.isChecked, message = message)
            .enqueue(object : Callback<Event> {
                override fun onResponse(call: Call<Event>, response: Response<Event>) {
                    if (response.isSuccessful) {
                        // context is null once the fragment is detached. In that case the refresh
                        // broadcasts are skipped, but the toast, finish and dismiss still run.
                        context?.let {
                            UpdateEventBroadcast.sendRefreshRequest(it)
                            RefreshCalendarBroadcast.requestCalendarRefresh(it)
                        }
                        Toaster.toast(R.string.label_event_canceled, Toast.LENGTH_LONG)
                        activity?.finish()
                        dismiss()
                    } else {
                        WsErrorHandler.handleError("cancelEvent()", response, context)
                    }
                    // This runs for both successful and error responses, so the progress view is
                    // hidden either way.
                    loader.visibility = View.GONE
                }

                override fun onFailure(call: Call<Event>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure("cancelEvent()", t)
                    loader.visibility = View.GONE
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TrackingManager.trackPageView(view, Page.CANCEL_EVENT)
    }
}
