/*
 * Lets the user postpone the current event by picking a new start and optional end date-time, or
 * by marking the date unknown, and sends the change with the attendee-notification and
 * attendance-reset choices. Tapping a date field lazily builds a DatePickerDialog. Its positive
 * button opens showTimePicker, whose OK writes into the shared startAt/endAt calendars and shows
 * the formatted text in the field. postponeEvent reads those calendars, the field texts and the
 * checkboxes, then enqueues the request. On success it stores the returned event, broadcasts,
 * toasts and dismisses. onCreateView must run before postponeEvent because every view field is
 * lateinit.
 */
package com.calsator.android.event.edition.actions

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.broadcast.RefreshCalendarBroadcast
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Event
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.widget.NoCopyPasteEditText

import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostponeEventDialog : DialogFragment() {

    /**
     * Read once when the fragment instance is created; both picker initialisers dereference it
     * with !!, so a picker can only be built while an event is set.
     */
    private val event: FlatEvent? = EventManager.event

    /**
     * When true, a successful postpone also finishes the host activity.
     */
    var shouldFinishActivity = false

    /**
     * Built on first tap and then reused; a null field is what triggers a rebuild from the
     * defaults.
     */
    var endDatePickerDialog: DatePickerDialog? = null
    var startDatePickerDialog: DatePickerDialog? = null
    /**
     * Assigned as soon as its picker is built, before the user confirms anything, so a non-null
     * value does not mean a date was chosen.
     */
    var startAt: GregorianCalendar? = null
    var endAt: GregorianCalendar? = null
    private lateinit var loader: View

    private lateinit var tilStartDate: TextInputLayout

    private lateinit var tilEndDate: TextInputLayout
    private lateinit var checkBoxUnknownDate: CheckBox
    private lateinit var checkBoxWarn: CheckBox
    private lateinit var checkBoxReset: CheckBox

    /**
     * Picks the default end in this order: one hour after startAt, then one hour after the event
     * start when it has no end, then the event end. Because GregorianCalendar is lenient by
     * default, a start of 23:30 becomes 24:30, which normalises to 00:30 on the next day.
     */
    private fun initEndDatePickerDialog() {
        val context = context ?: return
        val endCalendar = GregorianCalendar()
        this.endAt = endCalendar

        when {
            this.startAt != null -> {
                endCalendar.time = startAt!!.time
                endCalendar[HOUR_OF_DAY] = endCalendar[HOUR_OF_DAY] + 1
            }
            event!!.getDateEndAt() == null -> {
                endCalendar.time = event.getDateStartAt()
                endCalendar[HOUR_OF_DAY] = endCalendar[HOUR_OF_DAY] + 1
            }
            else -> {
                endCalendar.time = event.getDateEndAt()
            }
        }
        endDatePickerDialog = object : DatePickerDialog(
            context, R.style.DatePickerDialogTheme, null,
            endCalendar[YEAR],
            endCalendar[MONTH],
            endCalendar[DAY_OF_MONTH]
        ) {
            // Replaces the default click handling, so the picked date reaches endAt only here,
            // keeping endAt's current hour and minute until the time picker sets them.
            override fun onClick(dialog: DialogInterface, which: Int) {
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        val datePicker = this@PostponeEventDialog.endDatePickerDialog!!.datePicker
                        endAt!!.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                        showTimePicker(false)
                    }
                    // Clearing both fields makes the next tap rebuild the picker from the default
                    // rules above, discarding any date copied earlier.
                    DialogInterface.BUTTON_NEGATIVE -> {
                        endAt = null
                        endDatePickerDialog = null
                    }
                }
            }
        }
    }

    /**
     * Assigns startAt immediately, so if this picker is built first, the end picker derives its
     * default from the start instead of from the event.
     */
    private fun initStartDatePicker() {
        val context = context ?: return
        val startDate = event!!.getDateStartAt()
        val startCalendar = GregorianCalendar()
        startAt = startCalendar
        startCalendar.time = startDate
        startDatePickerDialog = object : DatePickerDialog(
            context, R.style.DatePickerDialogTheme, null,
            startCalendar[YEAR],
            startCalendar[MONTH],
            startCalendar[DAY_OF_MONTH]
        ) {
            // The picked date is not copied here; showTimePicker reads it from this picker only
            // when the time is confirmed, so cancelling either dialog leaves startAt unchanged.
            override fun onClick(dialog: DialogInterface, which: Int) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    showTimePicker(true)
                }
            }
        }
    }
    
    private fun postponeEvent() {
        // Without a start text and without the unknown-date flag, the method returns silently and
        // sends nothing.
        if (!checkBoxUnknownDate.isChecked && tilStartDate.editText?.text.isNullOrEmpty()) {
            return
        }
        // Stays visible until onResponse or onFailure hides it.
        loader.visibility = View.VISIBLE
        // Null when no date was picked. Otherwise the calendar time in the API date-time format,
        // as event creation sends it.
        val newStart = startAt?.time?.let { LocaleUtils.formatDateToApiFormat(it) }
        // The end field's text decides, not endAt: endAt can be non-null with an empty field, for
        // example when its picker was built but no time was confirmed.
        val newEnd = if (tilEndDate.editText?.text.isNullOrEmpty()) null else endAt?.time?.let { LocaleUtils.formatDateToApiFormat(it) }
        // Missing dates go out as empty strings. The unknown-date flag is sent on its own, so a
        // start picked earlier is still sent when the flag is checked.
        NetworkManager.eventAPI
            .postponeEvent(
                startAt = newStart ?: "",
                endAt = newEnd ?: "",
                isDateUnknown = checkBoxUnknownDate.isChecked,
                notifyAttendees = checkBoxWarn.isChecked,
                resetAttendance = checkBoxReset.isChecked
            )
            .enqueue(object : Callback<Event?> {
                // A successful response with a null body still runs the broadcasts, the toast and
                // the dismissal; only the database insert is skipped.
                override fun onResponse(call: Call<Event?>, response: Response<Event?>) {
                    if (response.isSuccessful) {
                        val newEvent = response.body()

                        if (newEvent != null)
                            DatabaseManager.insertEvent(newEvent)

                        // The fragment may be detached when the callback arrives; then the
                        // broadcasts and finish are skipped, but the toast and dismissal still
                        // run.
                        val activity = activity
                        if (activity != null) {
                            UpdateEventBroadcast.switchToInfoTab(activity)
                            RefreshCalendarBroadcast.requestCalendarRefresh(activity)
                            if (shouldFinishActivity) {
                                activity.finish()
                            }
                        }
                        Toaster.toast(R.string.label_event_postponed, Toast.LENGTH_LONG)
                        // The state-loss variant avoids the IllegalStateException that dismiss()
                        // throws when the callback arrives after the host saved its state.
                        dismissAllowingStateLoss()
                    } else {
                        // On an error status the dialog stays open with the user's choices, so the
                        // request can be sent again.
                        WsErrorHandler.handleError("postponeEvent()", response, context)
                    }
                    loader.visibility = View.GONE
                }

                override fun onFailure(call: Call<Event?>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure("postponeEvent()", t)
                    loader.visibility = View.GONE
                }
            })
    }

    /**
     * Upper-cases only the first character of the formatted text, leaving the rest in its locale
     * form, and clears any error shown on the start field.
     */
    private fun saveEventDate(date: Date) {
        var textDate = LocaleUtils.formatDateTime(date)
        textDate = textDate.substring(0, 1).uppercase(Locale.ROOT) + textDate.substring(1)
        tilStartDate.editText?.setText(textDate)
        tilStartDate.error = null
        tilStartDate.isErrorEnabled = false
    }

    private fun saveEventEndDate(date: Date) {
        var textDate = LocaleUtils.formatDateTime(date)
        textDate = textDate.substring(0, 1).uppercase(Locale.ROOT) + textDate.substring(1)
        tilEndDate.editText?.setText(textDate)
    }

    /**
     * Pre-fills the hour and minute from the calendar being edited and follows the device's
     * 24-hour setting. Dismissing this dialog without OK changes no text; for the end, though,
     * endAt already holds the newly picked date.
     */
    internal fun showTimePicker(isStart: Boolean) {
        val context = getContext() ?: return
        val startDate = (if (isStart) startAt else endAt)!!
        val view = TimePicker(getContext())
        view.setIs24HourView(DateFormat.is24HourFormat(getActivity()))
        view.currentHour = startDate[HOUR_OF_DAY]
        view.currentMinute = startDate[MINUTE]
        MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
            .setView(view)
            .setPositiveButton(
                android.R.string.ok
            ) { _, _ ->
                if (isStart) {
                    // The start date is copied from the date picker only now, together with the
                    // time, so the start calendar changes in one step.
                    val datePicker = startDatePickerDialog!!.datePicker
                    startAt!!.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                    startAt!![HOUR_OF_DAY] = view.currentHour
                    startAt!![MINUTE] = view.currentMinute
                    // Seconds are zeroed so the sent value has whole minutes.
                    startAt!![SECOND] = 0
                    saveEventDate(startAt!!.time)
                } else {
                    endAt!![HOUR_OF_DAY] = view.currentHour
                    endAt!![MINUTE] = view.currentMinute
                    endAt!![SECOND] = 0
                    saveEventEndDate(endAt!!.time)
                }
            }
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A window feature must be requested before content is added, which is why this runs
        // before inflation.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_postpone_event, container, false)

        tilStartDate = view.findViewById(R.id.til_event_date)
        // Only ACTION_UP opens the picker and is consumed by returning true; every other action
        // returns false so the default handling still runs.
        val eventDateETView: NoCopyPasteEditText? = tilStartDate.editText as NoCopyPasteEditText?
        eventDateETView?.setOnTouchListener { v: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (startDatePickerDialog == null) {
                        initStartDatePicker()
                    }
                    startDatePickerDialog!!.show()
                }
                else -> {
                    v.performClick()
                    return@setOnTouchListener false
                }
            }
            true
        }

        tilEndDate = view.findViewById(R.id.til_event_end_date)
        // Same pattern as the start field, except performClick is called on the up event that
        // opens the picker.
        val eventEndDateETView: NoCopyPasteEditText? = tilEndDate.editText as NoCopyPasteEditText?
        eventEndDateETView?.setOnTouchListener { v: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (endDatePickerDialog == null) {
                        initEndDatePickerDialog()
                    }
                    endDatePickerDialog!!.show()
                    v.performClick()
                }
                else -> return@setOnTouchListener false
            }
            true
        }

        checkBoxUnknownDate = view.findViewById(R.id.checkbox_unknown_date)
        // Hiding the fields keeps their text and calendars, so unchecking the box restores the
        // earlier choice.
        checkBoxUnknownDate.setOnCheckedChangeListener { _, isChecked ->
            tilStartDate.visibility = if (isChecked) View.GONE else View.VISIBLE
            tilEndDate.visibility = if (isChecked) View.GONE else View.VISIBLE
        }

        checkBoxWarn = view.findViewById(R.id.checkbox_warn)
        checkBoxReset = view.findViewById(R.id.checkbox_reset)

        // Toggling the box through its label also fires the visibility listener above.
        view.findViewById<TextView>(R.id.tv_checkbox_unknown_date).setOnClickListener {
            checkBoxUnknownDate.isChecked = !checkBoxUnknownDate.isChecked
        }

        view.findViewById<TextView>(R.id.tv_checkbox_warn).let {
            it.setOnClickListener {
                checkBoxWarn.isChecked = !checkBoxWarn.isChecked
            }
            // The label wording depends on the current team's flag from UserDataManager; the reset
            // label below follows the same rule.
            it.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_postpone_warn_players_f else R.string.label_postpone_warn_players)
        }

        view.findViewById<TextView>(R.id.tv_checkbox_reset).let {
            it.setOnClickListener {
                checkBoxReset.isChecked = !checkBoxReset.isChecked
            }
            it.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_postpone_reset_attendees_f else R.string.label_postpone_reset_attendees)
        }

        // Must be assigned before the OK listener can run, since postponeEvent shows and hides it.
        loader = view.findViewById(android.R.id.progress)
        view.findViewById<View>(R.id.btn_ok).setOnClickListener { postponeEvent() }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        return view
    }

    /**
     * Also pops the parent fragment manager's back stack, but only while the fragment is still
     * added, because parentFragmentManager throws once it is detached.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isAdded) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the page view once the view exists, so this runs once for each view the dialog
        // creates.
        TrackingManager.trackPageView(view, Page.POSTPONE_EVENT)
    }
}
