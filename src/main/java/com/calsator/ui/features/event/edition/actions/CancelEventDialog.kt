/*
 * Shows a confirmation dialog for cancelling the current event and, on confirm, sends the
 * cancellation through the event API. onCreateView wires the views: a checkbox decides whether
 * emails go out and shows or hides an optional message field, tapping the explanation text toggles
 * that checkbox, and a past event gets neither control. The yes button runs cancelEvent, which
 * shows a progress view and hands the network request and a result callback to fetchData. On
 * success it broadcasts refresh requests, shows a toast and finishes the host activity.
 */
package com.calsator.ui.features.event.edition.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.broadcasts.RefreshCalendarBroadcast
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import org.koin.android.ext.android.inject

class CancelEventDialog : DialogFragment() {
  private val eventRepository: EventRepository by inject()
  private lateinit var checkBox: CheckBox
  private lateinit var tilMessage: TextInputLayout
  private lateinit var loader: View

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // requestFeature only takes effect before the dialog's content is set, which DialogFragment
    // does after onCreateView returns, so these window changes run first.
    dialog?.window?.apply {
      setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
      requestFeature(Window.FEATURE_NO_TITLE)
    }
    val view = inflater.inflate(R.layout.dialog_cancel_event, container, false)
    // The checked-change listener writes to tilMessage, which is bound further down; this works
    // because the listener only fires on later user interaction.
    checkBox = view.findViewById(R.id.cancelCheckbox)

    // The message field is only shown while the checkbox is checked
    checkBox.setOnCheckedChangeListener { _, isChecked ->
      tilMessage.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    view.findViewById<TextView>(R.id.explanationTextView).apply {
      setOnClickListener {
        checkBox.isChecked = !checkBox.isChecked
      }
      setText(
        if (UserDataManager.currentTeamIsFemaleTeam()) R.string.cancel_event_instructions_girl
        else R.string.cancel_event_instructions,
      )
    }

    tilMessage = view.findViewById(R.id.til_message)
    val currentEvent = eventRepository.currentEvent.value
    if (currentEvent?.isPast.isTrue()) {
      view.findViewById<View>(R.id.toggleCheckboxLayout).visibility = View.GONE
      tilMessage.visibility = View.GONE
    }
    loader = view.findViewById(android.R.id.progress)
    view.findViewById<View>(R.id.yesButton).setOnClickListener {
      cancelEvent()
    }
    view.findViewById<View>(R.id.noButton).setOnClickListener {
      dismiss()
    }

    return view
  }

  private fun cancelEvent() {
    loader.setVisible()

    // Read once, before the request starts. An empty field gives an empty string, and the text is
    // sent even when emails are off, since sendEmails alone follows the checkbox.
    val message = tilMessage.editText?.text?.toString().orEmpty()
    fetchData({
      NetworkManager.eventAPI.cancelEvent(
        isCancelled = true,
        sendEmails = checkBox.isChecked,
        message = message,
      )
    },
      {
        if (it.isSuccess) {
          UpdateEventBroadcast.sendRefreshRequest()
          RefreshCalendarBroadcast.requestCalendarRefresh()
          toastOnUIThread(R.string.event_cancel_success, Toast.LENGTH_LONG)
          activity?.finish()
          // Allowing state loss avoids an exception if the host's state was saved while the
          // request ran, for example right after finish().
          dismissAllowingStateLoss()
        }
        // On failure only the loader is hidden, so the dialog stays open for another try; on
        // success the loader is left as the dialog goes away.
        it.exceptionOrNull()?.let {
          loader.visibility = View.GONE
        }
      },
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    TrackingManager.trackPageView(Page.CANCEL_EVENT)
  }
}
