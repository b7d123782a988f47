/*
 * Shows a confirmation dialog for deleting the current event. OK shows the progress view and sends
 * a delete request. On success the dialog dismisses, shows a toast and removes the event held in
 * EventManager.observableEvent from the local database. It then has the host activity request a
 * calendar refresh, send UpdateEventBroadcast.requestFinish and finish. Error responses and
 * failures go to WsErrorHandler. Any dismissal while the fragment is still added also pops the
 * parent fragment manager's back stack.
 */
package com.calsator.android.event.edition.actions

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.calsator.android.R
import com.calsator.android.broadcast.RefreshCalendarBroadcast
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Event
import com.calsator.android.event.EventManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.notifier.Toaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Dialog used to be displayed when user clicks on the 'delete event' button
 *
 *
 * It allows the user to delete an event
 *
 */
class DeleteEventDialog : DialogFragment() {
    /**
     * This is set in onCreateView. deleteEvent and its callbacks dereference it with !!, so they
     * depend on the view having been created.
     */
    private var loader: View? = null

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Hide dialog title
        dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // Inflate content layout
        val view = inflater.inflate(R.layout.dialog_delete_event, container, false)
        loader = view.findViewById(android.R.id.progress)

        view.findViewById<View>(R.id.btn_ok).apply {
            setOnClickListener {
                deleteEvent()
            }
        }

        view.findViewById<View>(R.id.btn_cancel).apply {
            setOnClickListener {
                dismiss()
            }
        }

        view.findViewById<TextView>(R.id.tv_text).apply {
            setText(
                if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_confirm_event_delete_f
                else R.string.label_confirm_event_delete
            )
        }

        return view
    }

    private fun deleteEvent() {

        loader!!.visibility = View.VISIBLE

        NetworkManager.eventAPI.deleteEvent().enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    dismiss()

                    Toaster.toast(R.string.label_event_deleted, Toast.LENGTH_LONG)
                    // The event is removed from the database only if observableEvent currently
                    // holds a value; otherwise nothing is deleted locally.
                    EventManager.observableEvent.value?.let { DatabaseManager.deleteEvent(it) }
                    // When the fragment is no longer attached to an activity, the calendar
                    // refresh, finish broadcast and activity finish are all skipped.
                    activity?.also {
                        RefreshCalendarBroadcast.requestCalendarRefresh(it)
                        UpdateEventBroadcast.requestFinish(it)
                        it.finish()
                    }

                } else {
                    WsErrorHandler.handleError("deleteEvent()", response, context)
                }

                loader!!.visibility = View.GONE
            }

            // Only the progress view is reset here; the dialog stays open so the user can retry or
            // cancel.
            override fun onFailure(call: Call<Void>, t: Throwable) {
                loader!!.visibility = View.GONE
                WsErrorHandler.handleRequestFailure("deleteEvent()", t)
            }
        })
    }

    /**
     * This runs on every dismissal: the cancel button, a successful delete or the user backing
     * out. The isAdded check avoids using parentFragmentManager after the fragment has been
     * detached, because that property throws when there is no manager.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (isAdded) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TrackingManager.trackPageView(view, Page.DELETE_EVENT)
    }
}
