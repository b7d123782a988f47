/*
 * Shows a confirmation dialog for deleting the current event through
 * EventRepository.deleteCurrentEvent. onCreateView sets the subtitle by team type and wires yes to
 * deleteEvent and no to dismiss. deleteEvent shows a progress view and runs the deletion via
 * fetchData. On success it dismisses, toasts and, if an activity is attached, requests a calendar
 * refresh and a finish before closing it. Every dismissal also pops the parent fragment manager's
 * back stack while the fragment is added.
 */
package com.calsator.ui.features.event.edition.actions

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.broadcasts.RefreshCalendarBroadcast
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import org.koin.android.ext.android.inject

class DeleteEventDialog : DialogFragment() {
  private val eventRepository: EventRepository by inject()
  private var loader: View? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // dialog!! requires the fragment to be shown as a dialog, and requestFeature has to run before
    // the dialog content is set.
    dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
    val view = inflater.inflate(R.layout.dialog_delete_event, container, false)

    loader = view.findViewById(android.R.id.progress)
    view.findViewById<View>(R.id.yesButton).setOnClickListener {
      deleteEvent()
    }
    view.findViewById<View>(R.id.noButton).setOnClickListener {
      dismiss()
    }

    view.findViewById<TextView>(R.id.tvSubtitle).setText(
      if (UserDataManager.currentTeamIsFemaleTeam()) R.string.delete_event_subtitle_girl else R.string.delete_event_subtitle,
    )
    return view
  }

  private fun deleteEvent() {
    loader!!.visibility = View.VISIBLE
    fetchData({
      eventRepository.deleteCurrentEvent()
    },
      {
        if (it.isSuccess) {
          dismiss()
          toastOnUIThread(R.string.event_delete_success, Toast.LENGTH_LONG)
          activity?.let {
            RefreshCalendarBroadcast.requestCalendarRefresh()
            UpdateEventBroadcast.requestFinish()
            it.finish()
          }
        }
        // Runs after either outcome, so a failure hides the spinner and leaves the dialog open for
        // another try.
        loader!!.visibility = View.GONE
      },
    )
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // isAdded guards the pop, because parentFragmentManager throws once the fragment is no longer
    // attached.
    if (isAdded) {
      parentFragmentManager.popBackStack()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    TrackingManager.trackPageView(Page.DELETE_EVENT)
  }
}
